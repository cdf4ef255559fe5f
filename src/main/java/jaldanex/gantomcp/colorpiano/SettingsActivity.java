/*
 * Shows the preferences from R.xml.settings. Changes to two of them go straight into the shared
 * Options instance: "inverted" sets inversion and "power" sets the percent power. Each listener
 * returns true, so the preference also stores the new value.
 */
package jaldanex.gantomcp.colorpiano;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.com.programmer.R;

import jaldanex.gantomcp.dmx.Options;

/**
 * Actividad que funciona de preferencias de la aplicación
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		Preference invertedPreference = findPreference("inverted");
		invertedPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Options.getInstance().setInverse(Boolean.TRUE.equals(newValue));
				return true;
			}
		});
		Preference powerPreference = findPreference("power"); 
		powerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
		          // The cast requires the power preference to deliver a Number; intValue drops any
		          // fraction, so 75.9 becomes 75.
		          Options.getInstance().setPercentPower(((Number) newValue).intValue());
				return true;
			}
		});
		
	}

}
