package jaldanex.gantomcp.dmx.messages.states.modifiers;

import jaldanex.gantomcp.dmx.messages.states.State;

/**
 * Modifiers over the channels of a state.
 */
public class ChannelModifierFactory {

	/**
	 * A channel shown as 255 - value.
	 */
	public static BaseModifier<Integer> createInvertedChannel(State state, final int position) {
		return new BaseModifier<Integer>(state) {
			@Override
			public Integer getValue() {
				return 255 - mState.get(position);
			}

			@Override
			protected void onSetValue(Integer value) {
				mState.set(position, 255 - value);
			}
		};
	}

	/**
	 * The values of the given channels, in that order.
	 */
	public static BaseModifier<int[]> createChannels(State state, final int... positions) {
		return new BaseModifier<int[]>(state) {
			@Override
			public int[] getValue() {
				int[] values = new int[positions.length];
				for (int i = 0; i < positions.length; i++) {
					values[i] = mState.get(positions[i]);
				}
				return values;
			}

			@Override
			protected void onSetValue(int[] value) {
				for (int i = 0; i < positions.length; i++) {
					mState.set(positions[i], value[i]);
				}
			}
		};
	}

	/**
	 * Red, green and blue from channel first on.
	 */
	public static BaseModifier<int[]> createColorChannel(State state, int first) {
		return createChannels(state, first, first + 1, first + 2);
	}

	/**
	 * Red, green and blue from channel first on, then the brightness channel.
	 */
	public static BaseModifier<int[]> createColorChannel(State state, int first, int intensity) {
		return createChannels(state, first, first + 1, first + 2, intensity);
	}

	public static AddressChannelModifier createAddress(State state, int position) {
		return new AddressChannelModifier(state, position);
	}

	/**
	 * The colour temperature 0 (warm) .. 255 (cold) over channels 0 (warm) and 1 (cold): both are
	 * full at the middle, and each fades out towards the other end.
	 */
	public static BaseModifier<Integer> createTemperature(State state) {
		return new BaseModifier<Integer>(state) {
			@Override
			public Integer getValue() {
				int warm = mState.get(0);
				int cold = mState.get(1);
				return cold >= warm ? 255 - warm / 2 : cold / 2;
			}

			@Override
			protected void onSetValue(Integer value) {
				mState.set(0, (255 - value) * 2);
				mState.set(1, value * 2);
			}
		};
	}
}
