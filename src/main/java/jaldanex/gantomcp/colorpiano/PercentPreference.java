package jaldanex.gantomcp.colorpiano;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A percentage 0..100 picked on a SeekBar and stored as an int; its new value is an Integer.
 */
public class PercentPreference extends DialogPreference {

	private SeekBar mSeekBar;

	public PercentPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		mSeekBar = new SeekBar(getContext());
		mSeekBar.setMax(100);
		mSeekBar.setProgress(getPersistedInt(100));
		return mSeekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && callChangeListener(mSeekBar.getProgress())) {
			persistInt(mSeekBar.getProgress());
		}
	}
}
