package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import jaldanex.gantomcp.colorpiano.save.BundleSave;
import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.colorpiano.save.SaveUtils;

/**
 * Controlador de presentación
 * 
 */
public class PresentationController {

	/** Preferencia del modo demo */
	private static final String PRESENTATION = "presentation";

	/** Preferencia del dispositivo */
	private static final String PRESENTATION_DEVICE = "presentation.device";
	/** Preferencia de los argumentos */
	private static final String PRESENTATION_ARGUMENTES = "presentation.argumentes";

	/** Preferencia de bloqueado */
	private static final String PRESENTATION_LOCKED = "presentation.locked";
	/** Preferencia contraseña de presentación */
	private static final String PRESENTATION_PASSWORD = "presentation.password";

	/**
	 * Si está activado el modo presentación
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isEnabled(Context context) {
		// The setting is read from the default shared preferences. A missing key means disabled.
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getBoolean(PRESENTATION, false);
	}

	/**
	 * Desbloquea el sistema
	 * 
	 * @param context
	 * @param password
	 * @return true si se puede desbloquear
	 */
	public static boolean unlock(Context context, String password) {
		/* Comprobamos la clave */
		if (checkPassowrd(context, password)) {
			// Only the locked flag is cleared. The stored device, arguments and password stay.
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = mPrefs.edit();
			edit.putBoolean(PRESENTATION_LOCKED, false);
			edit.commit();
			return true;
		}
		return false;
	}

	/**
	 * Bloquea el sistema
	 * 
	 * @param context
	 * @param password
	 * @param attributes
	 * @param device
	 * @return true si se puede bloquear
	 */
	public static boolean lock(Context context, String password, Device device, Bundle attributes) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = mPrefs.edit();
		// The device is stored by its enum name so getDevice can restore it with Device.valueOf.
		edit.putString(PRESENTATION_DEVICE, String.valueOf(device));
		// The Bundle is stored as JSON text, and getArguments reverses the same conversion.
		edit.putString(PRESENTATION_ARGUMENTES, SaveUtils.convert(BundleSave.create(attributes), JsonSave.class).toStringData());
		edit.putBoolean(PRESENTATION_LOCKED, true);
		edit.putString(PRESENTATION_PASSWORD, String.valueOf(password));
		// Returns false if the write could not be committed.
		return edit.commit();
	}

	/**
	 * Retorna true si esta bloqueado
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isLocked(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A device counts as locked only while presentation mode is enabled. Disabling the mode
		// unlocks it without touching the stored flag.
		return isEnabled(context) && mPrefs.getBoolean(PRESENTATION_LOCKED, false);
	}

	/**
	 * Comprueba la clave
	 * 
	 * @param context
	 * @param password
	 * @return
	 */
	private static boolean checkPassowrd(Context context, String password) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// This is an exact, case-sensitive comparison, and a null password never matches.
		return mPrefs.getString(PRESENTATION_PASSWORD, "1234").equals(password);
	}

	/**
	 * Obtiene el dispositivo de presentación
	 * 
	 * @param context
	 * @return
	 */
	public static Device getDevice(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String data = mPrefs.getString(PRESENTATION_DEVICE, null);
		// Returns null when no device was stored.
		return data != null ? Device.valueOf(data) : null;
	}

	/**
	 * Obtiene los argumentos de presentación
	 * 
	 * @param context
	 * @return
	 */
	public static Bundle getArguments(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String data = mPrefs.getString(PRESENTATION_ARGUMENTES, null);
		// Returns null when no arguments were stored.
		return data != null ? SaveUtils.convert(JsonSave.createFromData(data), BundleSave.class).getRawObject() : null;
	}
}
