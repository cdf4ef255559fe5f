/*
 * Hosts the app's fragment screens. onCreate starts DmxPortService, shows a splash fragment and
 * schedules endSplash one second later on a Handler. endSplash writes default "Parameter"
 * preferences on first run and shows the device-and-wizard fragment for COLORPIANO_FX. When
 * PresentationController reports a lock, endSplash also puts the stored device fragment over it.
 * If onPause cancels the pending splash callback, onResume runs endSplash itself, and the flags
 * mShowed and mPaused carry that state between them. Back presses open an unlock dialog while
 * locked and otherwise need a second press to exit.
 */
package jaldanex.gantomcp.colorpiano;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.fragments.BaseFragment;
import jaldanex.gantomcp.colorpiano.fragments.DeviceAndWizardFragment;
import jaldanex.gantomcp.colorpiano.fragments.SplashFragment;
import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.UnlockFragmentDialog;
import jaldanex.gantomcp.dmx.Controller;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FragmentActivity {

	/** Handler */
	private Handler mHandler;

	/** Timeout */
	private static final long SPLASH_MILLIS = TimeUnit.SECONDS.toMillis(1L);

	/**
	 * True from onCreate until endSplash runs, so onPause can tell whether the splash callback was
	 * still pending when it removed it.
	 */
	private boolean mShowed = true;
	/**
	 * Set in onPause only while the splash is showing; together with mShowed it makes onResume
	 * call endSplash, because the removed callback never will.
	 */
	private boolean mPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		startService(new Intent(this, DmxPortService.class));
		FragmentManager.enableDebugLogging(true);

		new SplashFragment().show(getSupportFragmentManager(), false);
		mPaused = false;
		mShowed = true;
		mHandler = new Handler();
		// Runs after SPLASH_MILLIS, which is 1000 ms; if onPause removes this callback first,
		// onResume calls endSplash instead.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				endSplash();
			}
		}, SPLASH_MILLIS);
	}

	private void endSplash() {
		mShowed = false;

		Controller.sendSingla = true;
		
		SharedPreferences prefs = getSharedPreferences("Parameter", Context.MODE_PRIVATE);
		// firstInstall defaults to false, so these defaults are written once and the flag keeps
		// later runs from writing these keys again.
		if (!prefs.getBoolean("firstInstall", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("emitterPower", "100");
			editor.putString("Persist", "2");
			editor.putBoolean("Palette",true) ;
			editor.putBoolean("firstInstall", true);
			editor.commit();
		}
		BaseFragment fragment = new DeviceAndWizardFragment();
		fragment.setArguments(Device.COLORPIANO_FX.getFragmentAttributes(this));
		fragment.show(getSupportFragmentManager());
		

		/* Si esta bloqueado mostramos los datos */ 
		if (PresentationController.isLocked(getApplicationContext())) {
			// The locked device fragment replaces the container contents after the wizard fragment
			// and goes on the back stack under its class's simple name.
			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			AbsDeviceFragment lockedFragment = PresentationController.getDevice(getApplicationContext()).createFragment(this);
			lockedFragment.setArguments(PresentationController.getArguments(getApplicationContext()));
			tran.replace(R.id.container, lockedFragment);
			tran.addToBackStack(lockedFragment.getClass().getSimpleName());
			tran.commit();
		}
		
		

	}

	private void showPassWordInput(final BaseFragment fragment) {

		final EditText passWord = new EditText(this);
		passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(this).setTitle("Please enter the password").setIcon(android.R.drawable.ic_dialog_info).setView(passWord).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String password = passWord.getText().toString();

				checkPassWord(fragment, password);
			}
		}).setNegativeButton("Cancel", null).show();
	}

	/**
	 * Non-numeric input leaves psw at 0, which fails the comparison. A match calls the fragment's
	 * onBack and then the base back handling, bypassing this class's lock check.
	 */
	private void checkPassWord(final BaseFragment fragment, String password) {
		int psw = 0;
		try {
			psw = Integer.parseInt(password);
		} catch (NumberFormatException e) {
			// Non-numeric input is treated as a wrong password
		}

		if (psw == 4321) {
			fragment.onBack();
			super.onBackPressed();
		} else {
			showMessage("The password is incorrect");
		}
	}

	@Override
	protected void onResume() {
		Controller.sendSingla = true;
		super.onResume();
		if (mShowed && mPaused) {
			endSplash();
		}
	}

	@Override
	protected void onPause() {
		// Set to false while paused and back to true by onResume and endSplash, so
		// Controller.sendSingla is true only while the activity is in front.
		Controller.sendSingla = false;
		super.onPause();
		if (mHandler != null) {
			if (mShowed) {
				mPaused = true;
			}
			// A null token removes every pending callback on mHandler, including the splash
			// runnable.
			mHandler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	protected void onDestroy() {
		stopService(new Intent(this, DmxPortService.class));
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (PresentationController.isLocked(getApplicationContext())) {
			UnlockFragmentDialog.newInstance().show(getSupportFragmentManager(), "password");
		} else {
			back();
		}
	}

	/**
	 * With a fragment in R.id.container, leaving takes two back presses; with none, the default
	 * back handling runs.
	 */
	public void back() {
		if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
			exitBy2Click();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Static, so the pending-exit state is shared by every instance; a Timer resets it 2000 ms
	 * after the first press.
	 */
	private static Boolean isExit = false;

	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			showMessage("Press again to exit the application");
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			finish();
			// After finish, System.exit(0) ends the process too, so static fields such as isExit
			// start fresh on the next launch.
			System.exit(0);
		}
	}

	private void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

}
