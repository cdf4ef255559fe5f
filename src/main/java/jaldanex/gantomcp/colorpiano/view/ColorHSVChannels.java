package jaldanex.gantomcp.colorpiano.view;

import android.graphics.Color;

/**
 * A colour as red, green and blue at full brightness, then a brightness channel.
 */
public class ColorHSVChannels extends ColorChannels {

    @Override
    public int toColor(int[] channels) {
        int v = channels[3];
        return Color.rgb(channels[0] * v / 255, channels[1] * v / 255, channels[2] * v / 255);
    }

    @Override
    public int[] toChannels(int color) {
        int v = Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)));
        if (v == 0) {
            return new int[]{255, 255, 255, 0};
        }
        return new int[]{Color.red(color) * 255 / v, Color.green(color) * 255 / v, Color.blue(color) * 255 / v, v};
    }
}
