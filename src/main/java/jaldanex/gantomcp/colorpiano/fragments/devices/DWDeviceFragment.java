/*
 * Fills the shared two-row layout with a temperature row and an intensity row. The temperature row
 * shows a modifier built from the state through TemperatureConverter. The intensity row shows a
 * filter built over arguments 0 and 1 as a percentage. Once both rows are joined, onCreateView
 * loads 255, 255 into the state. The other overrides give commands, presets, device, layout, a
 * count of two channels and the preference name.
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
import jaldanex.gantomcp.colorpiano.view.converters.TemperatureConverter;
import jaldanex.gantomcp.dmx.messages.states.Preset;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;
import jaldanex.gantomcp.dmx.messages.states.modifiers.filters.FilterFactory;

public class DWDeviceFragment extends AbsDeviceFragment {

    /**
     * This single static converter formats the temperature row for every instance.
     */
    private static final TemperatureConverter CONVERTER = new TemperatureConverter();

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // This passes a finished modifier rather than a channel index, so it uses the other
        // joinWithProgress overload.
        joinWithProgress(ChannelModifierFactory.createTemperature(getState()), R.id.first, new
                ProgressStyle<Integer>(CONVERTER, R.string.label_temperature));

        // The filter is built over arguments 0 and 1 and is shown as a percentage.
        joinWithProgress(FilterFactory.createIntencity(getState(), 0, 1), R.id.second, new
                ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_intencity));

        // Loads the two values 255 only after both rows are joined.
        getState().load(255, 255);

    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600};
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600};
    }


    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.Dw.PRESETS;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.DW;
    }

    @Override
    protected int getViewId() {
        // MicroDeviceFragment uses the same layout, and both fill its R.id.first and R.id.second
        // rows.
        return R.layout.device_two_channels;
    }

    @Override
    protected int getCountChannels() {
        return 2;
    }

    @Override
    protected String getNamePrefernces() {
        return "dw";
    }
}
