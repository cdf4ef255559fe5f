/*
 * Sets up a four-channel RGBW screen. A color picker converts through ColorChannels into a color
 * channel built from the state and 0. A progress row shows channel 3 as a white percentage, and an
 * indicator reads channels 0, 1 and 2. The other overrides supply commands, presets, device,
 * layout, channel count and the preference name.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.com.programmer.R;

import jaldanex.chiralcode.colorpicker.ColorPicker;
import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.DeviceConfigs;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.colorpiano.fragments.FragmentCommands;
import jaldanex.gantomcp.colorpiano.view.ColorChannels;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.dmx.messages.states.Preset;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

public class RGBWDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // The state is fetched once into a local, so the picker and the indicator are given the
        // same reference.
        State state = getState();
        // The view at R.id.color must be a ColorPicker, or the cast throws ClassCastException.
        ViewUtils.joinWithView(new ColorChannels(), ChannelModifierFactory.createColorChannel
                (state, 0), (ColorPicker) findViewById(R.id.color));
        // Channel 3 is the highest of the four indices allowed by getCountChannels.
        joinWithProgress(3, R.id.white, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string
                .label_white));
        ViewUtils.initColorIndicator(view, state, 0, 1, 2);
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600};
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // The presentation set leaves out UNLOCK_9600.
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600};
    }

    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.DmxRGBW.PRESETS;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.RGBW;
    }

    @Override
    protected int getViewId() {
        return R.layout.device_rgbw;
    }

    @Override
    protected int getCountChannels() {
        return 4;
    }

    @Override
    protected String getNamePrefernces() {
        // Returned exactly as spelled, "rbgw".
        return "rbgw";
    }
}
