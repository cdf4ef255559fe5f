package jaldanex.gantomcp.colorpiano.save;

/**
 * Copies saves from one kind into another.
 */
public class SaveUtils {

	/**
	 * A new save of the given kind holding the values of from.
	 */
	public static <T extends Save> T convert(Save from, Class<T> type) {
		try {
			T to = type.newInstance();
			copy(from, to);
			return to;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Puts every value of from into to. A value of no save type is copied as its String.valueOf.
	 */
	public static void copy(Save from, Save to) {
		for (String key : from.keys()) {
			Object value = from.get(key);
			if (value instanceof Save) {
				Save save = to.createSave();
				copy((Save) value, save);
				to.putSave(key, save);
			} else if (value instanceof Integer) {
				to.putInt(key, (Integer) value);
			} else {
				to.putString(key, String.valueOf(value));
			}
		}
	}
}
