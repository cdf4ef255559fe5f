/*
 * Pairs a save name, a Device and its saved Save data, and serves them as a device entry the UI
 * can open, describe and delete. save writes the name and device as strings under KEY_NAME and
 * KEY_DEVICE and copies mSave into a nested Save under KEY_SAVE. load reads the same keys back and
 * turns the device string into the enum with Device.valueOf. delete removes the entry from
 * SaveManager by name, so the name also serves as the storage key.
 */
package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.os.Bundle;

import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.save.Save;
import jaldanex.gantomcp.colorpiano.save.SaveUtils;
import jaldanex.gantomcp.colorpiano.save.SavedObject;

public class SavedDeviceState implements IDeviceState, SavedObject {

	public static final String KEY_DEVICE = "device";
	public static final String KEY_NAME = "name";
	public static final String KEY_SAVE = "save";

	/** Nombre */
	private CharSequence mName;
	/** Dispositivo */
	private Device mDevice;
	/** Save */
	private Save mSave;

	/**
	 * Creamos el dispositivo
	 * 
	 * @param name
	 * @param device
	 * @param save
	 */
	public SavedDeviceState(CharSequence name, Device device, Save save) {
		super();
		mName = name;
		mDevice = device;
		mSave = save;
	}

	/**
	 * Empty instance for SaveManager.getSaves, which then fills the fields through load.
	 */
	public SavedDeviceState() {
	}

	@Override
	public AbsDeviceFragment createFragment(Context context) {
		return mDevice.createFragment(context);
	}

	@Override
	public Bundle getFragmentAttributes(Context context) {
		return AbsDeviceFragment.createAttributes(mName, mDevice, mSave);
	}

	@Override
	public CharSequence getName(Context context) {
		return mName;
	}

	@Override
	public CharSequence getInfo(Context context) {
		return mDevice.getName(context);
	}

	@Override
	public boolean save(Save data) {
		data.putString(KEY_NAME, String.valueOf(mName));
		data.putString(KEY_DEVICE, String.valueOf(mDevice));
		Save save = data.createSave();
		SaveUtils.copy(mSave, save);
		data.putSave(KEY_SAVE, save);
		return true;
	}

	@Override
	public boolean load(Save data) {
		mName = data.getString(KEY_NAME, null);
		// Device.valueOf throws for a string that names no constant, and for the null default when
		// the key is absent.
		mDevice = Device.valueOf(data.getString(KEY_DEVICE, null));
		mSave = data.getSave(KEY_SAVE, null);
		return true;
	}

	@Override
	public boolean delete(Context context) {
		SaveManager.remove(context, mName);
		return true;
	}

	@Override
	public boolean canDelete() {
		return true;
	}
}
