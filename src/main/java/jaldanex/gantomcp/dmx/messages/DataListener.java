package jaldanex.gantomcp.dmx.messages;

/**
 * Told each time a value changes.
 */
public interface DataListener<T> {

	/**
	 * @param data the new value
	 * @param from what made the change, so that it need not be told again
	 */
	void onChangeData(T data, Object from);
}
