/*
 * Binds Android views to modifiers of a State in both directions. A change made in a view goes
 * through the modifier's setValue, with that view as the source. The modifier's listener then
 * updates the view on each change of the state, except when the change came from that same view.
 * Progress rows map the value onto a SeekBar of 0..MAX, and colour pickers exchange channel arrays
 * through ColorChannels. Each binding calls setListener, which registers the modifier with its
 * state, so a State.reset made afterwards drops the binding.
 */
package jaldanex.gantomcp.colorpiano.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.chiralcode.colorpicker.ColorPicker;
import jaldanex.gantomcp.dmx.messages.DataListener;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

/**
 * Binds views to modifiers, both ways.
 */
public class ViewUtils {

    /** The SeekBar of a progress row runs 0..MAX */
    public static final int MAX = 255;

    /**
     * The action button of the root, with its label and click.
     */
    public static TextView initActionButton(View root, int label, View.OnClickListener listener) {
        // The view with id action must be a TextView, or the cast fails.
        TextView action = (TextView) root.findViewById(R.id.action);
        action.setText(label);
        action.setOnClickListener(listener);
        return action;
    }

    /**
     * The Integer value goes onto the SeekBar unscaled, so it must already lie in 0..MAX.
     */
    public static void joinWithProgress(BaseModifier<Integer> modifier, View row, ProgressStyle<Integer> style) {
        join(modifier, row, style, false);
    }

    /**
     * Binds a modifier of 0..1 to a progress row.
     */
    public static void joinWithProgressFloat(BaseModifier<Float> modifier, View row, ProgressStyle<Float> style) {
        join(modifier, row, style, true);
    }

    /**
     * The cast of the slider's Number to T is unchecked, so fraction must match T: true yields a
     * Float and false an Integer.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Number> void join(final BaseModifier<T> modifier, View row,
                                                final ProgressStyle<T> style, final boolean fraction) {
        ((TextView) row.findViewById(R.id.label)).setText(style.getLabel());
        final TextView value = (TextView) row.findViewById(R.id.value);
        final SeekBar progress = (SeekBar) row.findViewById(R.id.progress);
        progress.setMax(MAX);
        // Setting the listener registers the modifier with its state, so every later change of the
        // state refreshes the value text, whatever made it.
        modifier.setListener(new DataListener<T>() {
            @Override
            public void onChangeData(T data, Object from) {
                value.setText(style.getConverter().getLabelValue(data));
                // The SeekBar is not moved again when it made the change itself; for a fraction,
                // 0.5f is shown as Math.round(127.5) = 128.
                if (from != progress) {
                    progress.setProgress(fraction ? Math.round(data.floatValue() * MAX) : data.intValue());
                }
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Only moves made by the user are written back; the setProgress call above reports
                // fromUser false, so it does not loop back into the modifier.
                if (fromUser) {
                    // For a fraction, position 128 becomes 128 / 255 ≈ 0.502f; otherwise the
                    // position is passed on unchanged.
                    Number number = fraction ? (Number) ((float) position / MAX) : (Number) position;
                    modifier.setValue((T) number, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public static void joinWithColor(ColorPicker picker, BaseModifier<int[]> modifier) {
        joinWithView(new ColorChannels(), modifier, picker);
    }

    /**
     * Picker changes go in with the picker as the source, and the listener skips those so the
     * picker is not reset while it is dragged.
     */
    public static void joinWithView(final ColorChannels channels, final BaseModifier<int[]> modifier, final ColorPicker picker) {
        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                modifier.setValue(channels.toChannels(color), picker);
            }
        });
        modifier.setListener(new DataListener<int[]>() {
            @Override
            public void onChangeData(int[] data, Object from) {
                if (from != picker) {
                    picker.setColor(channels.toColor(data));
                }
            }
        });
    }

    /**
     * Shows the colour of the channels r, g and b in the root's color_indicator.
     */
    public static void initColorIndicator(View root, State state, int r, int g, int b) {
        final View indicator = root.findViewById(R.id.color_indicator);
        final ColorChannels channels = new ColorChannels();
        // The modifier is only read here, never set, and its values come in the order r, g, b.
        BaseModifier<int[]> modifier = ChannelModifierFactory.createChannels(state, r, g, b);
        modifier.setListener(new DataListener<int[]>() {
            @Override
            public void onChangeData(int[] data, Object from) {
                indicator.setBackgroundColor(channels.toColor(data));
            }
        });
        // Runs the listener once at once, so the indicator shows the present colour before any
        // change.
        modifier.notifyChange(state);
    }
}
