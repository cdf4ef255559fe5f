/*
 * Fills the shared two-row layout for the micro device. The first row shows channel 1 as a speed
 * percentage and the second shows channel 0 as an intensity percentage. Unlike DWDeviceFragment it
 * loads nothing into the state. The other overrides give the silent-bootup, lock and unlock
 * commands, the micro presets and device, the layout, a count of three channels and the preference
 * name.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.DeviceConfigs;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.colorpiano.fragments.FragmentCommands;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.dmx.messages.states.Preset;

public class MicroDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // Screen order is the reverse of channel order here: R.id.first is bound to channel 1 and
        // R.id.second to channel 0.
        joinWithProgress(1, R.id.first,
                new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_speed));

        joinWithProgress(0, R.id.second,
                new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_intencity));
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600};
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // The presentation set leaves out UNLOCK_9600 from the full command list.
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600};
    }


    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.Micro.PRESETS;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.MICRO;
    }

    @Override
    protected int getViewId() {
        return R.layout.device_two_channels;
    }

    @Override
    protected int getCountChannels() {
        return 3;
    }

    @Override
    protected String getNamePrefernces() {
        return "micro";
    }
}
