package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.os.Bundle;

import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;

/**
 * An entry of the device list: a device, or a saved state of one.
 */
public interface IDeviceState {

	AbsDeviceFragment createFragment(Context context);

	/**
	 * The arguments of the fragment that createFragment gives.
	 */
	Bundle getFragmentAttributes(Context context);

	CharSequence getName(Context context);

	CharSequence getInfo(Context context);

	boolean delete(Context context);

	boolean canDelete();
}
