/*
 * Creates an intensity that is both a modifier and a filter of the same state. As a modifier it
 * holds the value that views show and set; as a filter it scales the data sent and saves itself
 * under one key. Each call registers a new filter with the state.
 */
package jaldanex.gantomcp.dmx.messages.states.modifiers.filters;

import jaldanex.gantomcp.colorpiano.save.Save;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;

/**
 * Filters that are set through a modifier.
 */
public class FilterFactory {

	private static final String KEY_INTENCITY = "intencity";

	/**
	 * An intensity 0..255 that scales the channels first..last of the data sent.
	 */
	public static BaseModifier<Integer> createIntencity(State state, final int first, final int last) {
		class Intencity extends BaseModifier<Integer> implements Filter {
			/**
			 * Starts at full, so the data passes through unchanged until the value is set.
			 */
			private int mValue = 255;

			Intencity(State state) {
				super(state);
			}

			@Override
			public Integer getValue() {
				return mValue;
			}

			@Override
			protected void onSetValue(Integer value) {
				mValue = Math.max(0, Math.min(255, value));
			}

			@Override
			public int[] apply(int[] data) {
				for (int i = first; i <= last; i++) {
					// Integer scaling: for example, 200 * 128 / 255 = 100.
					data[i] = data[i] * mValue / 255;
				}
				return data;
			}

			@Override
			public boolean save(Save target) {
				target.putInt(KEY_INTENCITY, mValue);
				return true;
			}

			@Override
			public boolean load(Save saved) {
				if (saved.has(KEY_INTENCITY)) {
					// Goes through onSetValue so that a saved value is clamped too; State.load
					// notifies the modifiers after it has loaded the filters.
					onSetValue(saved.getInt(KEY_INTENCITY, 255));
				}
				return true;
			}
		}
		Intencity intencity = new Intencity(state);
		state.addFilter(intencity);
		return intencity;
	}
}
