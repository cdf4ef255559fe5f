/*
 * Hosts the main screen. On creation it shows a WizardFragment in its child fragment manager,
 * passing on this fragment's own arguments, and it wires the devices and settings buttons. The
 * devices button builds a dialog listing the built-in Device constants followed by the saved
 * states from SaveManager. Picking an entry opens it at once, or, for a deletable entry, first
 * asks whether to open or delete it. Opening creates the entry's fragment, gives it the entry's
 * attributes and shows it through the same child manager.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.IDeviceState;
import jaldanex.gantomcp.colorpiano.SaveManager;
import jaldanex.gantomcp.colorpiano.SettingsActivity;
import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the wizard of the device in its arguments, then the device screen chosen from the device
 * list, in device_container; opens the settings.
 */
public class DeviceAndWizardFragment extends BaseFragment {

    @Override
    protected void onCreateView(View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super.onCreateView(rootView, layoutInflater, savedInstanceState);
        WizardFragment wizard = new WizardFragment();
        // The wizard reads its data from the arguments this fragment was given.
        wizard.setArguments(getArguments());
        // Shown in the child manager without a back stack entry.
        wizard.show(getChildFragmentManager(), false);
        findViewById(R.id.devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDevices(v.getContext());
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), SettingsActivity.class));
            }
        });
    }

    /**
     * Lists every device and every saved state, each with its info.
     */
    private void showDevices(final Context context) {
        // An ArrayList is needed because Arrays.asList is fixed-size and addAll would fail on it.
        // Built-in devices come first, so dialog indices 0..7 are the eight Device constants and
        // saves start at 8.
        List<IDeviceState> list = new ArrayList<IDeviceState>(Arrays.asList(Device.values()));
        list.addAll(Arrays.asList(SaveManager.getSaves(context)));
        final IDeviceState[] states = list.toArray(new IDeviceState[list.size()]);
        CharSequence[] labels = new CharSequence[states.length];
        for (int i = 0; i < states.length; i++) {
            // Each label has two lines: the name, then the info.
            labels[i] = states[i].getName(context) + "\n" + states[i].getInfo(context);
        }
        new AlertDialog.Builder(context).setTitle("Devices").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is an index into labels, and labels was built from states in the same
                // order, so it picks the matching entry.
                final IDeviceState state = states[which];
                // Built-in devices return false from canDelete, so they open directly without the
                // Open/Delete prompt.
                if (!state.canDelete()) {
                    open(context, state);
                    return;
                }
                new AlertDialog.Builder(context).setTitle(state.getName(context))
                        .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                open(context, state);
                            }
                        }).setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                state.delete(context);
                            }
                        }).show();
            }
        }).show();
    }

    private void open(Context context, IDeviceState state) {
        AbsDeviceFragment fragment = state.createFragment(context);
        // The arguments are set before show commits the transaction, so they are present when the
        // fragment is created.
        fragment.setArguments(state.getFragmentAttributes(context));
        // Like the wizard, the screen is shown in the child manager without a back stack entry.
        fragment.show(getChildFragmentManager(), false);
    }

    @Override
    protected int getViewId() {
        return R.layout.device_and_wizard;
    }
}
