package jaldanex.gantomcp.colorpiano.view;

import android.graphics.Color;

/**
 * A colour as red, green and blue channels.
 */
public class ColorChannels {

    public int toColor(int[] channels) {
        return Color.rgb(channels[0], channels[1], channels[2]);
    }

    public int[] toChannels(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
