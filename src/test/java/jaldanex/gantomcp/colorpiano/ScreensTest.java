/*
 * Walks the app's screens under Robolectric: after start() it opens each device page with
 * openDevice, drives its controls by touching the colour wheel and sliding sliders, then reads the
 * shared state() back channel by channel and checks labels and the colour indicator. The expected
 * arrays show which channel each control writes and how it transforms the value. The last two
 * tests build no screen and check the label converters, the channel modifiers and the HSV channel
 * conversion directly.
 */
package jaldanex.gantomcp.colorpiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.chiralcode.colorpicker.ColorPicker;
import jaldanex.gantomcp.colorpiano.view.ColorHSVChannels;
import jaldanex.gantomcp.colorpiano.view.converters.ArrayConverter;
import jaldanex.gantomcp.colorpiano.view.converters.DeviceIdConverter;
import jaldanex.gantomcp.colorpiano.view.converters.PercentConverter;
import jaldanex.gantomcp.colorpiano.view.converters.TemperatureConverter;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppHost {

    /**
     * Reads each channel through state().get(i), sized by getData(); the DW test shows the two can
     * differ once an intensity filter applies, so which one a test compares matters.
     */
    private int[] channels() {
        int[] values = new int[state().getData().length];
        for (int i = 0; i < values.length; i++) {
            values[i] = state().get(i);
        }
        return values;
    }

    /** Touches the right edge of the colour wheel: red at full saturation. */
    private void touchRed() {
        ColorPicker picker = view(R.id.color);
        long now = SystemClock.uptimeMillis();
        // At x = width, y = height / 2 the touch lies right of centre with dy = 0, so the wheel's
        // atan2 gives hue 0 (red); when the view is at least as wide as tall, width / 2 over the
        // radius min(width, height) / 2 is 1 or more and is clamped to full saturation. One
        // ACTION_DOWN suffices because the wheel treats every touch event alike.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth(),
                picker.getHeight() / 2f, 0));
    }

    private int indicator() {
        // Throws ClassCastException if the indicator's background is not a ColorDrawable.
        return ((ColorDrawable) view(R.id.color_indicator).getBackground()).getColor();
    }

    private String title() {
        return ((TextView) view(R.id.title)).getText().toString();
    }

    @Test
    public void startShowsTheWizardOfColorPianoFx() {
        start();
        ViewPager pager = view(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, view(R.id.action).getVisibility());
        click(R.id.action);
        assertEquals("ColorPiano FX", title());
    }

    @Test
    public void colorPianoFxBindsWheelInvertedEmitterAndIndicator() {
        start();
        openDevice(Device.COLORPIANO_FX);
        assertEquals("ColorPiano FX", title());
        touchRed();
        slide(view(R.id.emitter), 55);
        slide(view(R.id.persistence), 40);
        // Red fills the first three channels; the emitter slid to 55 lands on channel 7 as 255 -
        // 55 = 200, and persistence keeps its raw 40 on channel 8 while its label reads 2.
        assertArrayEquals(new int[]{255, 0, 0, 0, 0, 0, 255, 200, 40, 0}, channels());
        assertEquals("2", ((TextView) view(R.id.persistence).findViewById(R.id.value)).getText().toString());
        assertEquals(Color.RED, indicator());
    }

    @Test
    public void torchBindsVibrationAndSpeed() {
        start();
        openDevice(Device.TORCH);
        assertEquals("Torch", title());
        slide(view(R.id.intencity), 30);
        slide(view(R.id.speed), 128);
        assertArrayEquals(new int[]{0, 0, 0, 30, 128, 0, 0, 0, 0, 0}, channels());
        // Speed 128 of 255 is 50.2 percent, shown as 50%.
        assertEquals("50%", ((TextView) view(R.id.speed).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void dmxStartsWhiteAndFollowsTheWheel() {
        start();
        openDevice(Device.DMX);
        assertEquals(Color.WHITE, indicator());
        touchRed();
        slide(view(R.id.speed), 9);
        // The DMX page has seven channels: red fills the first three, speed lands on channel 4 and
        // channel 6 holds 255.
        assertArrayEquals(new int[]{255, 0, 0, 0, 9, 0, 255}, channels());
        assertEquals(Color.RED, indicator());
    }

    @Test
    public void dwIntensityScalesBothChannels() {
        start();
        openDevice(Device.DW);
        slide(view(R.id.first), 64);
        // get(i) sees 255 and 128; once the second slider sets intensity 51, getData() gives 255 ×
        // 51 / 255 = 51 and 128 × 51 / 255 = 25.6, truncated to 25.
        assertArrayEquals(new int[]{255, 128}, channels());
        slide(view(R.id.second), 51);
        assertArrayEquals(new int[]{51, 25}, state().getData());
    }

    @Test
    public void microBindsSpeedAndIntensity() {
        start();
        openDevice(Device.MICRO);
        slide(view(R.id.first), 10);
        slide(view(R.id.second), 20);
        // The sliders map in reverse order: first (10) writes channel 1 and second (20) writes
        // channel 0.
        assertArrayEquals(new int[]{20, 10, 0}, channels());
    }

    @Test
    public void rgbwBindsColourAndWhite() {
        start();
        openDevice(Device.RGBW);
        touchRed();
        slide(view(R.id.white), 77);
        assertArrayEquals(new int[]{255, 0, 0, 77}, channels());
        assertEquals(Color.RED, indicator());
    }

    @Test
    public void consoleBindsEveryChannel() {
        start();
        openDevice(Device.CONSOLE);
        slide(view(R.id.channel9), 99);
        slide(view(R.id.channel0), 1);
        assertEquals(1, state().get(0));
        assertEquals(99, state().get(9));
    }

    @Test
    public void zombieTagShowsItsOptions() {
        start();
        openDevice(Device.ZOMBIE_TAG);
        assertEquals("Heal", ((TextView) view(R.id.ztgheal).findViewById(R.id.optionname)).getText().toString());
        assertEquals("Resum", ((TextView) view(R.id.ztgresum).findViewById(R.id.optionname)).getText().toString());
    }

    @Test
    public void aStateLeftOnPauseComesBack() {
        start();
        openDevice(Device.MICRO);
        slide(view(R.id.first), 10);
        openDevice(Device.RGBW);
        openDevice(Device.MICRO);
        // Leaving for RGBW and returning must not reset MICRO: both channel 1 and the slider's
        // progress still read 10.
        assertEquals(10, state().get(1));
        assertEquals(10, ((SeekBar) view(R.id.first).findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void convertersShowTheirValues() {
        assertEquals("100%", new PercentConverter<Integer>(255).getLabelValue(255));
        // With a step of 16, 15 falls in the first step and gives Off, while 255 gives the last
        // label, On.
        assertEquals("Off", new ArrayConverter<Integer>(new String[]{"Off", "On"}, 16).getLabelValue(15));
        assertEquals("On", new ArrayConverter<Integer>(new String[]{"Off", "On"}, 16).getLabelValue(255));
        assertEquals("All", new DeviceIdConverter().getLabelValue(0));
        assertEquals("6500K", new TemperatureConverter().getLabelValue(255));
    }

    @Test
    public void modifiersMapTheirChannels() {
        State state = new State(10);
        BaseModifier<Integer> temperature = ChannelModifierFactory.createTemperature(state);
        for (int t : new int[]{0, 100, 127, 128, 200, 255}) {
            temperature.setValue(t, null);
            // Temperature must round-trip exactly on both sides of 127/128 and at both ends of 0
            // to 255.
            assertEquals(t, (int) temperature.getValue());
        }
        ChannelModifierFactory.createAddress(state, 9).setValue(3, null);
        // Address 3 is stored as 3 × 16 = 48.
        assertEquals(48, state.get(9));
        ChannelModifierFactory.createInvertedChannel(state, 2).setValue(5, null);
        // The inverted channel stores 255 - 5 = 250, and a plain channel below clamps 300 to 255.
        assertEquals(250, state.get(2));
        state.createChannel(3).setValue(300, null);
        assertEquals(255, state.get(3));
        int[] hsv = new ColorHSVChannels().toChannels(Color.rgb(0, 64, 128));
        assertEquals(Arrays.toString(new int[]{0, 127, 255, 128}), Arrays.toString(hsv));
        // Converting back loses one step of green: 64 returns as 63.
        assertEquals(Color.rgb(0, 63, 128), new ColorHSVChannels().toColor(hsv));
    }
}
