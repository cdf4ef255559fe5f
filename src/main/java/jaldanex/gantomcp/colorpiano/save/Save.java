package jaldanex.gantomcp.colorpiano.save;

import java.util.Collection;

/**
 * Values under keys: strings, ints and nested saves.
 */
public interface Save {

	/**
	 * A new empty save of the same kind, to put in this one.
	 */
	Save createSave();

	void putString(String key, String value);

	String getString(String key, String defaultValue);

	void putInt(String key, int value);

	int getInt(String key, int defaultValue);

	void putSave(String key, Save value);

	Save getSave(String key, Save defaultValue);

	boolean has(String key);

	Collection<String> keys();

	/**
	 * The value under the key: an Integer, a String, a Save or another object.
	 */
	Object get(String key);
}
