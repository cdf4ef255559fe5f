/*
 * Names and stores a snapshot. onInput reads the Device from the arguments under
 * AbsDeviceFragment.ARG_DEVICE and hands the typed name, that device and the controller's current
 * state to SaveManager.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import android.text.InputType;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.DmxPortService;
import jaldanex.gantomcp.colorpiano.SaveManager;
import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.AbsInputDialogFragment;

/**
 * Saves the state of the device in the arguments under the name typed.
 */
public class SaveFragment extends AbsInputDialogFragment {

    @Override
    protected String getTitle() {
        return "Save as";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected void onInput(String text) {
        // If the arguments hold no Device under ARG_DEVICE, getSerializable gives null and that
        // null is passed on as the device.
        Device device = (Device) getArguments().getSerializable(AbsDeviceFragment.ARG_DEVICE);
        SaveManager.add(getActivity(), text, device, DmxPortService.getController().getState());
    }
}
