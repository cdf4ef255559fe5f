package jaldanex.gantomcp.dmx.messages.states.modifiers;

import jaldanex.gantomcp.dmx.messages.states.State;

/**
 * The device id held in one channel, a step of {@link #STEP} values an id.
 */
public class AddressChannelModifier extends BaseModifier<Integer> {

	public static final int STEP = 16;
	/** Ids 0 (all devices) to 15 */
	public static final int COUNT = 256 / STEP;

	private final int mPosition;

	public AddressChannelModifier(State state, int position) {
		super(state);
		mPosition = position;
	}

	@Override
	public Integer getValue() {
		return mState.get(mPosition) / STEP;
	}

	@Override
	protected void onSetValue(Integer value) {
		mState.set(mPosition, value * STEP);
	}
}
