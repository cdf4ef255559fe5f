/*
 * Sets up a ten-channel torch screen. onCreateView joins an HSV color picker and five progress
 * rows: speed on channel 4, vibration on channel 3, persistence on channel 8 through an
 * array-backed converter, and emitter on channel 7. It keeps a device-id label in step with an
 * address modifier on index 9, and the label opens the device-id dialog when tapped. It also adds
 * a color indicator over channels 0, 1 and 2. The command lists add color storing, no-signal
 * default and device addressing.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class TorchDeviceFragment extends AbsDeviceFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // This uses the same HSV binding as DMXDeviceFragment, so the view at R.id.color must be a
        // ColorPicker or the cast fails.
        ViewUtils.joinWithView(new ColorHSVChannels(), ChannelModifierFactory
                .createColorChannel(getState(), 0, 6), (ColorPicker) findViewById(R.id
                .color));
        joinWithProgress(4, R.id.speed, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string
                .label_speed));
        // The R.id.intencity row on channel 3 is labeled with label_vibration.
        joinWithProgress(3, R.id.intencity, new ProgressStyle<Integer>(PERCENT_CONVERTER, R
                .string.label_vibration));
        // The labels come from the persistence string array in this view's resources. For that
        // reason the converter is built here for each view instead of being held in a static
        // field.
        ArrayConverter<Integer> converter = new ArrayConverter<Integer>(view.getResources()
                .getStringArray(R.array.persistence), 16);
        joinWithProgress(8, R.id.persistence, new ProgressStyle<Integer>(converter, R.string
                .label_persistence));

        // The extra true argument selects the four-argument overload of joinWithProgress, which
        // none of the other rows use.
        joinWithProgress(7, R.id.emitter, new ProgressStyle<Integer>(PERCENT_CONVERTER, R.string
                .label_emitter), true);

        // This is final so the address listener below can capture it.
        final TextView deviceId = (TextView) view.findViewById(R.id.device_id);
        // Index 9 is the last of the ten indices allowed by getCountChannels.
        AddressChannelModifier address = ChannelModifierFactory.createAddress(getState(), 9);
        final DeviceIdConverter converterDeviceId = new DeviceIdConverter();
        // On each address change the label is rewritten as "Device : " plus the converted id,
        // upper-cased in the default locale.
        address.setListener(new DataListener<Integer>() {
            @Override
            public void onChangeData(Integer data, Object from) {
                deviceId.setText(
                        ("Device : " + converterDeviceId.getLabelValue(data)).toUpperCase(Locale
                                .getDefault()));
            }
        });
        // Tapping the id label opens a new DeviceIdFragment dialog each time.
        deviceId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeviceIdFragment().show(getFragmentManager());
            }
        });
        ViewUtils.initColorIndicator(view, getState(), 0, 1, 2);
    }



    @Override
    protected Preset[] getPresets() {
        return DeviceConfigs.BlinkFXTorch.PRESETS;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        // Only this full list holds UNLOCK_9600 and SET_DEVICE_ADDRESS.
        return new FragmentButton[]{ FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600,
                FragmentCommands.STORE_COLOR_1, FragmentCommands.STORE_COLOR_2, FragmentCommands.STORE_COLOR_3,
                FragmentCommands.SET_NO_SIGNAL_DEFAULT, FragmentCommands.SET_DEVICE_ADDRESS};
    }


    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        // The presentation set is the full list without UNLOCK_9600 and SET_DEVICE_ADDRESS.
        return new FragmentButton[]{FragmentCommands.LOCK_9600, FragmentCommands.STORE_COLOR_1,
                FragmentCommands.STORE_COLOR_2, FragmentCommands.STORE_COLOR_3, FragmentCommands.SET_NO_SIGNAL_DEFAULT};
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.TORCH;
    }

    @Override
    protected int getViewId() {
        return R.layout.device_blink_fx;
    }

    @Override
    protected int getCountChannels() {
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        return "torch";
    }

}
