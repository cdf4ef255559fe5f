/*
 * Asks for the presentation password with hidden input and checks it with
 * PresentationController.unlock.
 */
package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.text.InputType;
import android.widget.Toast;

import jaldanex.gantomcp.colorpiano.PresentationController;

/**
 * Asks the presentation password; the right one unlocks and leaves the locked screen.
 */
public class UnlockFragmentDialog extends AbsInputDialogFragment {

    public static UnlockFragmentDialog newInstance() {
        return new UnlockFragmentDialog();
    }

    @Override
    protected String getTitle() {
        return "Please enter the password";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    protected void onInput(String text) {
        if (PresentationController.unlock(getActivity(), text)) {
            // On success, pops the top back stack entry of this dialog's fragment manager. A wrong
            // password changes nothing and shows a toast.
            getFragmentManager().popBackStack();
        } else {
            Toast.makeText(getActivity(), "The password is incorrect", Toast.LENGTH_LONG).show();
        }
    }
}
