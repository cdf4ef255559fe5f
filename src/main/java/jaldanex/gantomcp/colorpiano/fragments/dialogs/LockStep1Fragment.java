/*
 * First step of locking. newInstance stores the Device and the screen's attribute Bundle in the
 * arguments, and the dialog asks for a masked password. onInput passes the typed text and both
 * stored values to PresentationController.lock.
 */
package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.os.Bundle;
import android.text.InputType;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.PresentationController;

/**
 * Asks the presentation password and locks the app on the device screen of the arguments.
 */
public class LockStep1Fragment extends AbsInputDialogFragment {

    private static final String ARG_DEVICE = "device";
    private static final String ARG_ATTRIBUTES = "attributes";

    /**
     * Device is an enum and so Serializable. The attributes Bundle is nested under its own key.
     */
    public static LockStep1Fragment newInstance(Device device, Bundle attributes) {
        LockStep1Fragment fragment = new LockStep1Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        args.putBundle(ARG_ATTRIBUTES, attributes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "Lock with the password";
    }

    @Override
    protected int getInputType() {
        // The password variation hides the typed characters.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    protected void onInput(String text) {
        PresentationController.lock(getActivity(), text, (Device) getArguments().getSerializable(ARG_DEVICE),
                getArguments().getBundle(ARG_ATTRIBUTES));
    }
}
