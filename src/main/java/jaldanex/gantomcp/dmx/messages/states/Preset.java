package jaldanex.gantomcp.dmx.messages.states;

/**
 * A named set of channel values, from channel 0 on.
 */
public class Preset {

	private final String mName;
	private final int[] mValues;

	public Preset(String name, int... values) {
		mName = name;
		mValues = values;
	}

	public String getName() {
		return mName;
	}

	public int[] getValues() {
		return mValues;
	}
}
