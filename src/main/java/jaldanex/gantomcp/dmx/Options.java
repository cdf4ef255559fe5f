package jaldanex.gantomcp.dmx;

/**
 * The settings of the output signal.
 */
public class Options {

	private static final Options INSTANCE = new Options();

	private volatile boolean mInverse;
	private volatile int mPercentPower = 100;

	public static Options getInstance() {
		return INSTANCE;
	}

	public boolean isInverse() {
		return mInverse;
	}

	/**
	 * Swaps the high and low levels of the signal.
	 */
	public void setInverse(boolean inverse) {
		mInverse = inverse;
	}

	public int getPercentPower() {
		return mPercentPower;
	}

	/**
	 * The amplitude of the signal, 0..100 percent of full scale.
	 */
	public void setPercentPower(int percentPower) {
		mPercentPower = Math.max(0, Math.min(100, percentPower));
	}
}
