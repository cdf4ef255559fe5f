/*
 * Enumerates the props the app can drive. Each constant pairs a display name, a one-line info text
 * and the fragment class of its control screen, and the constants form the fixed entries of the
 * device list, ahead of the saved states. createFragment builds the screen from that class by
 * reflection, and getFragmentAttributes builds the arguments that screen expects from the name and
 * this constant. None of the constants can be deleted, and all of them share the same three wizard
 * pages.
 */
package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.os.Bundle;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.BlinkFXDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.ConsoleFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.DMXDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.DWDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.MicroDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.RGBWDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.TorchDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.ZombieTagFragment;
import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.colorpiano.save.Save;

/**
 * The props the app drives, each with its screen and wizard.
 */
public enum Device implements IDeviceState {
	COLORPIANO_FX("ColorPiano FX", "Colour, speed, persistence and emitter", BlinkFXDeviceFragment.class),
	TORCH("Torch", "Colour, vibration, speed and emitter", TorchDeviceFragment.class),
	DMX("DMX", "Colour and speed", DMXDeviceFragment.class),
	DW("DW", "Colour temperature and intensity", DWDeviceFragment.class),
	MICRO("Micro", "Speed and intensity", MicroDeviceFragment.class),
	RGBW("RGBW", "Colour and white", RGBWDeviceFragment.class),
	CONSOLE("Console", "Ten channels", ConsoleFragment.class),
	ZOMBIE_TAG("Zombie Tag", "Game commands", ZombieTagFragment.class);

	/** Wizard pages */
	private static final int[] WIZARD = {R.drawable.wizard_1, R.drawable.wizard_2, R.drawable.wizard_3};

	private final String mName;
	private final String mInfo;
	private final Class<? extends AbsDeviceFragment> mFragment;

	Device(String name, String info, Class<? extends AbsDeviceFragment> fragment) {
		mName = name;
		mInfo = info;
		mFragment = fragment;
	}

	@Override
	public AbsDeviceFragment createFragment(Context context) {
		try {
			// newInstance needs a public no-argument constructor on the fragment class. Any
			// reflective failure is rethrown unchecked, so opening the entry fails instead of
			// returning null.
			return mFragment.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Bundle getFragmentAttributes(Context context) {
		// The name comes straight from the stored string, and this constant itself goes into the
		// arguments so the screen knows its device.
		return AbsDeviceFragment.createAttributes(getName(context), this);
	}

	@Override
	public CharSequence getName(Context context) {
		return mName;
	}

	@Override
	public CharSequence getInfo(Context context) {
		return mInfo;
	}

	/**
	 * Drawables of the wizard pages.
	 */
	public int[] getWizard() {
		return WIZARD;
	}

	/**
	 * The values a new screen of the device starts from: none beyond what the screen sets itself.
	 */
	public Save getSave() {
		// Each call returns a new empty JsonSave, so a caller can fill it without affecting any
		// other screen.
		return JsonSave.create();
	}

	@Override
	public boolean delete(Context context) {
		// Built-in devices are never removed; false tells the caller that nothing was deleted,
		// which matches canDelete.
		return false;
	}

	@Override
	public boolean canDelete() {
		return false;
	}
}
