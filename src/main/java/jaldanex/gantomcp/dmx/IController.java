package jaldanex.gantomcp.dmx;

import jaldanex.gantomcp.dmx.messages.states.State;

/**
 * The output: sends the data of its state and the posted commands to the prop.
 */
public interface IController {

	void setState(State state);

	State getState();

	void setListener(OnControllerListener listener);

	boolean isStarted();

	/**
	 * Sends a command (its start code first, then its bytes) between two frames of the state.
	 */
	void postMessage(byte[] message);
}
