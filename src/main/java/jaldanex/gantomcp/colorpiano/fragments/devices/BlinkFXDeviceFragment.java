/*
 * Control screen for the BlinkFX device over a 10-channel State: a colour picker, speed,
 * persistence and emitter sliders, an intensity slider that stays bound but hidden, and a device
 * id line fed by the address channel. Each control is joined to its channel index, so user changes
 * flow into the State that AbsDeviceFragment sends, saves and restores.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.chiralcode.colorpicker.ColorPicker;
import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.DeviceConfigs;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.colorpiano.fragments.FragmentCommands;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.DeviceIdFragment;
import jaldanex.gantomcp.colorpiano.view.ColorHSVChannels;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.colorpiano.view.converters.ArrayConverter;
import jaldanex.gantomcp.colorpiano.view.converters.DeviceIdConverter;
import jaldanex.gantomcp.dmx.messages.DataListener;
import jaldanex.gantomcp.dmx.messages.states.Preset;
import jaldanex.gantomcp.dmx.messages.states.modifiers.AddressChannelModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

import java.util.Locale;

public class BlinkFXDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super.onCreateView(rootView, layoutInflater, savedInstanceState);
        ColorPicker colorPicker = (ColorPicker) findViewById(R.id.color);

        // Binds the picker through an HSV colour modifier built from the State starting at channel
        // 0, with 6 passed to the factory.
        ViewUtils.joinWithView(new ColorHSVChannels(), ChannelModifierFactory.createColorChannel(getState(), 0, 6), colorPicker);

        joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_speed));
        // Channel 6 is bound inverted, and the view is hidden right after, so the channel stays in
        // State but cannot be changed from this screen.
        joinWithProgress(6, R.id.intencity, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_intencity), true);
        findViewById(R.id.intencity).setVisibility(View.GONE);
        // Persistence labels come from the persistence string array, with 16 passed to the
        // converter alongside them.
        ArrayConverter<Integer> persistenceConverter = new ArrayConverter<Integer>(rootView.getResources().getStringArray(R.array.persistence), 16);
        joinWithProgress(8, R.id.persistence, new ProgressStyle<Integer>(persistenceConverter, R.string.label_persistence));
        joinWithProgress(7, R.id.emitter, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string.label_emitter), true);
        final TextView deviceId = (TextView) rootView.findViewById(R.id.device_id);
        // Channel 9 holds the device id; the listener rebuilds the label on each change as "Device
        // : " plus the converter's label, upper-cased in the default locale.
        final AddressChannelModifier addressChannelModifier = ChannelModifierFactory.createAddress(getState(), 9);
        final DeviceIdConverter converter = new DeviceIdConverter();
        addressChannelModifier.setListener(new DataListener<Integer>() {
            @Override
            public void onChangeData(Integer data, Object object) {
                String name = "Device : " + converter.getLabelValue(data);
                deviceId.setText(name.toUpperCase(Locale.getDefault()));
            }
        });
        deviceId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeviceIdFragment().show(getFragmentManager());
            }
        });
        // The colour indicator reads channels 0, 1 and 2.
        ViewUtils.initColorIndicator(rootView, getState(), 0, 1, 2);
    }

    @Override
    protected int getViewId() {
        return R.layout.device_blink_fx;
    }

    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.BlinkFX.PRESETS;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{
                FragmentCommands.LOCK_9600,
                FragmentCommands.UNLOCK_9600,
                FragmentCommands.STORE_COLOR_1,
                FragmentCommands.STORE_COLOR_2,
                FragmentCommands.STORE_COLOR_3,
        };
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // The presentation list leaves out UNLOCK_9600, so presentation mode can lock but cannot
        // unlock.
        return new FragmentButton[]{
                FragmentCommands.LOCK_9600,
                FragmentCommands.STORE_COLOR_1,
                FragmentCommands.STORE_COLOR_2,
                FragmentCommands.STORE_COLOR_3,
        };
    }

    @Override
    protected int getCountChannels() {
        // Ten channels cover indices 0 to 9, which are bound above.
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        // Preferences file name, which keeps this device's stored state apart from other devices.
        return "blink_fx";
    }

    @Override
    protected Device getDefaultDevice() {
        // Returns null, so this screen relies on its arguments to provide the device under
        // ARG_DEVICE.
        return null;
    }
}
