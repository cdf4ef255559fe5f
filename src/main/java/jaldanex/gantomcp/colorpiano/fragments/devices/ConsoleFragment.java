/*
 * Builds a ten-channel console screen. onCreateView walks the paired VIEWS and LABELS tables, and
 * for each index initChannel binds that channel of the shared state to its row and makes the row's
 * value open a numeric input dialog. The other overrides answer the AbsDeviceFragment hooks with
 * fixed values: no presets, the CONSOLE device, the lock and unlock commands, the console layout,
 * ten channels and the preference name.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.colorpiano.fragments.FragmentCommands;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.ChannelInputFragment;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.colorpiano.view.converters.StringValueConverter;
import jaldanex.gantomcp.dmx.messages.states.Preset;

public class ConsoleFragment extends AbsDeviceFragment {

    /**
     * One static converter formats the value of every row, since each ProgressStyle is handed this
     * same instance.
     */
    private static final StringValueConverter<Integer> STRING_VALUE_CONVERTER = new StringValueConverter<Integer>();
    /**
     * Entry i is the row for channel i, so the order of this table sets which channel each row
     * controls.
     */
    private static int[] VIEWS = new int[]{R.id.channel0, R.id.channel1, R.id.channel2, R.id.channel3,
            R.id.channel4, R.id.channel5, R.id.channel6, R.id.channel7, R.id.channel8,
            R.id.channel9};
    /**
     * Parallel to VIEWS, with entry i labeling row i; the trailing comma adds no element, so the
     * length stays ten.
     */
    private static int[] LABELS = new int[]{R.string.label_ch0, R.string.label_ch1,
            R.string.label_ch2, R.string.label_ch3, R.string.label_ch4, R.string.label_ch5,
            R.string.label_ch6, R.string.label_ch7, R.string.label_ch8, R.string.label_ch9,};

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        // VIEWS.length matches getCountChannels and the length of LABELS.
        for (int i = 0; i < VIEWS.length; i++) {
            initChannel(i, VIEWS[i], LABELS[i]);
        }
    }

    /**
     * For index 3 this finds R.id.channel3 and its value child, and joins channel 3 of the state
     * to that row under label_ch3. The parameter is final because the click listener captures it.
     */
    private void initChannel(final int number, int viewId, int labelId) {
        final View viewInput = findViewById(viewId);
        final View value = viewInput.findViewById(R.id.value);
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelInputFragment.newInstance(number).show(getFragmentManager());
            }
        });
        ViewUtils.joinWithProgress(getState()
                .createChannel(number), viewInput, new ProgressStyle<Integer>(STRING_VALUE_CONVERTER, labelId));
    }

    @Override
    protected Preset[] getPresets() {
        // Null means this device offers no presets.
        return null;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.CONSOLE;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return new FragmentButton[]{ FragmentCommands.LOCK_9600, FragmentCommands.UNLOCK_9600 };
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        return new FragmentButton[]{FragmentCommands.LOCK_9600};
    }

    @Override
    protected int getViewId() {
        return R.layout.device_console;
    }

    @Override
    protected int getCountChannels() {
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        return "console";
    }
}
