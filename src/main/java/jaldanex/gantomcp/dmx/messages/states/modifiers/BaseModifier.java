package jaldanex.gantomcp.dmx.messages.states.modifiers;

import jaldanex.gantomcp.dmx.messages.DataListener;
import jaldanex.gantomcp.dmx.messages.states.State;

/**
 * A value read from and written to channels of a state. Its listener is told on every change of the
 * state.
 */
public abstract class BaseModifier<T> {

	protected final State mState;
	private DataListener<T> mListener;

	protected BaseModifier(State state) {
		mState = state;
	}

	public abstract T getValue();

	/**
	 * Writes the value into the channels.
	 */
	protected abstract void onSetValue(T value);

	public void setValue(T value, Object from) {
		onSetValue(value);
		mState.notifyChange(from);
	}

	/**
	 * Binds the modifier to its state, so that the listener hears each change.
	 */
	public void setListener(DataListener<T> listener) {
		if (mListener == null) {
			mState.addModifier(this);
		}
		mListener = listener;
	}

	public void notifyChange(Object from) {
		if (mListener != null) {
			mListener.onChangeData(getValue(), from);
		}
	}
}
