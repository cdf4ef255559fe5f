/*
 * Implements Save on an Android Bundle, storing nested saves as nested Bundles. When a read finds
 * a Bundle, it wraps that same Bundle instance in a new BundleSave.
 */
package jaldanex.gantomcp.colorpiano.save;

import android.os.Bundle;

import java.util.Collection;

/**
 * A save over a Bundle.
 */
public class BundleSave implements Save {

	private final Bundle mBundle;

	public BundleSave() {
		this(new Bundle());
	}

	private BundleSave(Bundle bundle) {
		mBundle = bundle;
	}

	public static BundleSave create(Bundle bundle) {
		return new BundleSave(bundle);
	}

	public Bundle getRawObject() {
		return mBundle;
	}

	@Override
	public Save createSave() {
		return new BundleSave();
	}

	@Override
	public void putString(String key, String value) {
		mBundle.putString(key, value);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return mBundle.getString(key, defaultValue);
	}

	@Override
	public void putInt(String key, int value) {
		mBundle.putInt(key, value);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		return mBundle.getInt(key, defaultValue);
	}

	@Override
	public void putSave(String key, Save value) {
		// The value must be a BundleSave; any other kind of Save throws ClassCastException.
		// SaveUtils.copy meets this by building nested values with createSave.
		mBundle.putBundle(key, ((BundleSave) value).mBundle);
	}

	@Override
	public Save getSave(String key, Save defaultValue) {
		Bundle bundle = mBundle.getBundle(key);
		// A key that holds something other than a Bundle also gives the default, because getBundle
		// returns null for it.
		return bundle != null ? new BundleSave(bundle) : defaultValue;
	}

	@Override
	public boolean has(String key) {
		return mBundle.containsKey(key);
	}

	@Override
	public Collection<String> keys() {
		return mBundle.keySet();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object get(String key) {
		Object value = mBundle.get(key);
		// Nested Bundles come back wrapped, so SaveUtils.copy sees them as Save and recurses into
		// them.
		return value instanceof Bundle ? new BundleSave((Bundle) value) : value;
	}
}
