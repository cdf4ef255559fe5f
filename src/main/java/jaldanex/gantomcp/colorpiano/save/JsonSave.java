/*
 * Implements Save on an org.json JSONObject. toStringData turns it into text, and createFromData
 * rebuilds it from that text. Writes go through put, which turns JSONException into
 * IllegalArgumentException. Reads use the opt methods, so a missing key gives the default. Nested
 * saves are stored as nested JSONObjects.
 */
package jaldanex.gantomcp.colorpiano.save;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A save over a JSON object.
 */
public class JsonSave implements Save {

	private final JSONObject mObject;

	public JsonSave() {
		this(new JSONObject());
	}

	private JsonSave(JSONObject object) {
		mObject = object;
	}

	public static JsonSave create() {
		return new JsonSave();
	}

	/**
	 * @return null when the text is no JSON object
	 */
	public static JsonSave createFromData(String data) {
		try {
			return new JsonSave(new JSONObject(data));
		} catch (JSONException e) {
			return null;
		}
	}

	public static JsonSave createFromObject(SavedObject object) {
		JsonSave save = create();
		// The object writes itself into the new save. Its boolean result is not looked at, and the
		// save is returned either way.
		object.save(save);
		return save;
	}

	public String toStringData() {
		return mObject.toString();
	}

	private void put(String key, Object value) {
		try {
			// JSONException is checked, so it is rethrown unchecked and the Save methods need no
			// throws clause.
			mObject.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public Save createSave() {
		return new JsonSave();
	}

	@Override
	public void putString(String key, String value) {
		put(key, value);
	}

	@Override
	public String getString(String key, String defaultValue) {
		// optString gives the default only when the key is missing. A stored number comes back as
		// its text, so 5 gives "5".
		return mObject.optString(key, defaultValue);
	}

	@Override
	public void putInt(String key, int value) {
		put(key, value);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		// optInt also converts a stored numeric string, so "12" gives 12. A missing or non-numeric
		// value gives the default.
		return mObject.optInt(key, defaultValue);
	}

	@Override
	public void putSave(String key, Save value) {
		put(key, ((JsonSave) value).mObject);
	}

	@Override
	public Save getSave(String key, Save defaultValue) {
		JSONObject object = mObject.optJSONObject(key);
		return object != null ? new JsonSave(object) : defaultValue;
	}

	@Override
	public boolean has(String key) {
		return mObject.has(key);
	}

	@Override
	public Collection<String> keys() {
		List<String> keys = new ArrayList<String>();
		// The keys are copied into a list because JSONObject offers only an iterator over them.
		for (Iterator<String> iterator = mObject.keys(); iterator.hasNext(); ) {
			keys.add(iterator.next());
		}
		return keys;
	}

	@Override
	public Object get(String key) {
		Object value = mObject.opt(key);
		// Nested objects come back wrapped, so SaveUtils.copy recurses into them. Other values
		// come back as org.json stored them.
		return value instanceof JSONObject ? new JsonSave((JSONObject) value) : value;
	}
}
