/*
 * Lists the device ids and writes the chosen one into channel 9 of the controller's state. The
 * list has AddressChannelModifier.COUNT entries with labels from DeviceIdConverter. The picked
 * index is the value, set through an address modifier from ChannelModifierFactory.
 */
package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import jaldanex.gantomcp.colorpiano.DmxPortService;
import jaldanex.gantomcp.colorpiano.view.converters.DeviceIdConverter;
import jaldanex.gantomcp.dmx.messages.states.modifiers.AddressChannelModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

/**
 * Picks the device id of the screen's state.
 */
public class DeviceIdFragment extends DialogFragment {

    /** The channel of the device id on the screens that open this */
    private static final int CHANNEL = 9;

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DeviceIdConverter converter = new DeviceIdConverter();
        // The position in the list is the value. Item i is labelled converter.getLabelValue(i), so
        // picking the third item sets 2.
        String[] labels = new String[AddressChannelModifier.COUNT];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = converter.getLabelValue(i);
        }
        return new AlertDialog.Builder(getActivity()).setTitle("Device").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A modifier is created at each pick, on the state current at that moment rather
                // than the state when the dialog was built.
                ChannelModifierFactory.createAddress(DmxPortService.getController().getState(), CHANNEL)
                        .setValue(which, DeviceIdFragment.this);
            }
        }).create();
    }
}
