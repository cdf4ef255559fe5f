/*
 * Ties a single process-wide output controller to the lifetime of this service. onCreate applies
 * the stored inversion and power preferences and then starts the controller, and onDestroy stops
 * it. Screens reach the same controller through the static getter, without binding.
 */
package jaldanex.gantomcp.colorpiano;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import jaldanex.gantomcp.dmx.Controller;
import jaldanex.gantomcp.dmx.IController;
import jaldanex.gantomcp.dmx.Options;

/**
 * Runs the output on the audio port while the app is up, with the stored settings.
 */
public class DmxPortService extends Service {

	/**
	 * Because the field is static, the controller exists before the service is created, and
	 * getController never returns null.
	 */
	private static final Controller CONTROLLER = new Controller();

	public static IController getController() {
		return CONTROLLER;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Options are set before start so that the controller starts with them. The defaults are
		// not inverted and 100 percent power.
		Options.getInstance().setInverse(prefs.getBoolean("inverted", false));
		Options.getInstance().setPercentPower(prefs.getInt("power", 100));
		CONTROLLER.start();
	}

	@Override
	public void onDestroy() {
		CONTROLLER.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, not bound, so no binder is offered.
		return null;
	}
}
