/*
 * Stores named device states as JSON strings in the private "list_saved" preferences, one entry
 * per name. add builds a SavedDeviceState from a State, serialises it to JSON and writes it under
 * its name, replacing any entry with the same name. getSaves parses every stored value back into a
 * SavedDeviceState, and remove deletes an entry by name. getSaves, has and the State-based add are
 * synchronized on the class; the string add and remove are not.
 */
package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.content.SharedPreferences;

import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.dmx.messages.states.State;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SaveManager {

	private static final String PROPERTIES_SAVES = "list_saved";

	public static synchronized SavedDeviceState[] getSaves(Context context) {
		Collection<?> entries = getPrefences(context).getAll().values();
		List<SavedDeviceState> list = new ArrayList<SavedDeviceState>();
		// The array follows the iteration order of the map from getAll, so saves come back in no
		// defined order.
		for (Object object : entries) {
			SavedDeviceState savedDevice = new SavedDeviceState();
			savedDevice.load(JsonSave.createFromData(String.valueOf(object)));
			list.add(savedDevice);
		}

		return list.toArray(new SavedDeviceState[list.size()]);
	}

	public static synchronized boolean has(Context context, String name) {
		return getPrefences(context).contains(name);
	}

	private static SharedPreferences getPrefences(Context context) {
		return context.getSharedPreferences(PROPERTIES_SAVES, Context.MODE_PRIVATE);
	}

	public static synchronized SavedDeviceState add(Context context, CharSequence name, Device device, State state) {
		SavedDeviceState savedDevice = new SavedDeviceState(name, device, JsonSave.createFromObject(state));
		JsonSave json = JsonSave.create();
		savedDevice.save(json);
		add(context, name, json.toStringData());
		return savedDevice;
	}

	public static void add(Context context, CharSequence name, String data) {
		SharedPreferences preferences = getPrefences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(name.toString(), data);
		edit.commit();
	}

	public static void remove(Context context, CharSequence name) {
		SharedPreferences preferences = getPrefences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove(name.toString());
		edit.commit();
	}
}
