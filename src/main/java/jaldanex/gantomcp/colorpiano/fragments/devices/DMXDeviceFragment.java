/*
 * Sets up a seven-channel DMX screen. onCreateView joins an HSV color picker to a color channel
 * built from the state with arguments 0 and 6, shows channel 4 as a speed percentage, loads three
 * 255 values into the state and adds a color indicator over channels 0, 1 and 2. The other
 * overrides supply fixed command buttons, presets, device, layout, channel count and preference
 * name.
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
import jaldanex.gantomcp.colorpiano.view.ColorHSVChannels;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.dmx.messages.states.Preset;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

public class DMXDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);

        // The view found by R.id.color is cast to ColorPicker, so the layout must hold a
        // ColorPicker there or the cast throws ClassCastException.
        ViewUtils.joinWithView(new ColorHSVChannels(), ChannelModifierFactory
                .createColorChannel(getState(), 0, 6), (ColorPicker) findViewById(R.id
                .color));
        joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string
                .label_speed));
        // The three values 255 are loaded only after the picker and the speed row have been
        // joined.
        getState().load(255, 255, 255);
        // The indicator reads channels 0, 1 and 2 of the same state the picker drives.
        ViewUtils.initColorIndicator(view, getState(), 0, 1, 2);
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP, FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600};
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // The presentation set keeps only the silent-bootup toggle and leaves out the lock and
        // unlock buttons.
        return new FragmentButton[]{FragmentCommands.TOGGLE_SILENT_BOOTUP};
    }


    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.Dmx.PRESETS;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.DMX;
    }

    @Override
    protected int getViewId() {
        return R.layout.device_dmx;
    }

    @Override
    protected int getCountChannels() {
        return 7;
    }

    @Override
    protected String getNamePrefernces() {
        return "dmx";
    }
}
