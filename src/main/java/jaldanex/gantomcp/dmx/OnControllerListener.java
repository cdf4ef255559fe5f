package jaldanex.gantomcp.dmx;

/**
 * Told when the output starts and stops.
 */
public interface OnControllerListener {

	void onStart(IController controller);

	void onStop(IController controller);
}
