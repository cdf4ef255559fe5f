/*
 * Holds the preset channel values of each device screen. Each Preset gives a label and then values
 * for consecutive channels, starting at channel 0.
 */
package jaldanex.gantomcp.colorpiano;

import jaldanex.gantomcp.dmx.messages.states.Preset;

/**
 * The presets of each device, from channel 0 on.
 */
public class DeviceConfigs {

	/**
	 * The three colour devices share this one array, so changing an entry changes the presets of
	 * all three.
	 */
	private static final Preset[] COLORS = {new Preset("Red", 255, 0, 0), new Preset("Green", 0, 255, 0),
			new Preset("Blue", 0, 0, 255), new Preset("White", 255, 255, 255)};

	public static class BlinkFX {
		public static final Preset[] PRESETS = COLORS;
	}

	public static class BlinkFXTorch {
		public static final Preset[] PRESETS = COLORS;
	}

	public static class Dmx {
		public static final Preset[] PRESETS = COLORS;
	}

	/** Warm white on channel 0, cold white on 1 */
	public static class Dw {
		public static final Preset[] PRESETS = {new Preset("Warm", 255, 0), new Preset("Neutral", 255, 255),
				new Preset("Cold", 0, 255)};
	}

	/** Intensity on channel 0, speed on 1 */
	public static class Micro {
		/**
		 * Both presets keep intensity at 255 and differ only in speed: 32 is near the low end of
		 * 0..255 and 224 is near the high end.
		 */
		public static final Preset[] PRESETS = {new Preset("Slow", 255, 32), new Preset("Fast", 255, 224)};
	}

	public static class DmxRGBW {
		public static final Preset[] PRESETS = {new Preset("Red", 255, 0, 0, 0), new Preset("Green", 0, 255, 0, 0),
				new Preset("Blue", 0, 0, 255, 0), new Preset("White", 0, 0, 0, 255)};
	}
}
