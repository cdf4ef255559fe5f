package jaldanex.gantomcp.dmx.messages.states;

import jaldanex.gantomcp.colorpiano.save.Save;
import jaldanex.gantomcp.colorpiano.save.SavedObject;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.filters.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channels of a device, 0..255 each. Every change is told to the modifiers bound to it; the data
 * sent is the channels after every filter.
 */
public class State implements SavedObject {

	private final int[] mChannels;
	private final List<Filter> mFilters = new ArrayList<Filter>();
	private final List<BaseModifier<?>> mModifiers = new ArrayList<BaseModifier<?>>();

	public State(int count) {
		mChannels = new int[count];
	}

	/**
	 * Zeroes the channels and drops the filters and modifiers of a former view.
	 */
	public synchronized void reset() {
		Arrays.fill(mChannels, 0);
		mFilters.clear();
		mModifiers.clear();
	}

	public int get(int position) {
		return mChannels[position];
	}

	/**
	 * Sets a channel, kept within 0..255, without telling anyone: see {@link #notifyChange}.
	 */
	public void set(int position, int value) {
		mChannels[position] = Math.max(0, Math.min(255, value));
	}

	/**
	 * Sets the first channels and tells the modifiers.
	 */
	public void load(int... values) {
		for (int i = 0; i < values.length && i < mChannels.length; i++) {
			set(i, values[i]);
		}
		notifyChange(this);
	}

	@Override
	public boolean load(Save saved) {
		for (int i = 0; i < mChannels.length; i++) {
			if (saved.has(String.valueOf(i))) {
				set(i, saved.getInt(String.valueOf(i), 0));
			}
		}
		for (Filter filter : getFilters()) {
			filter.load(saved);
		}
		notifyChange(saved);
		return true;
	}

	@Override
	public boolean save(Save target) {
		for (int i = 0; i < mChannels.length; i++) {
			target.putInt(String.valueOf(i), mChannels[i]);
		}
		for (Filter filter : getFilters()) {
			filter.save(target);
		}
		return true;
	}

	public synchronized void addFilter(Filter filter) {
		mFilters.add(filter);
	}

	private synchronized Filter[] getFilters() {
		return mFilters.toArray(new Filter[mFilters.size()]);
	}

	public synchronized void addModifier(BaseModifier<?> modifier) {
		mModifiers.add(modifier);
	}

	/**
	 * Tells every bound modifier that the channels changed.
	 */
	public void notifyChange(Object from) {
		BaseModifier<?>[] modifiers;
		synchronized (this) {
			modifiers = mModifiers.toArray(new BaseModifier<?>[mModifiers.size()]);
		}
		for (BaseModifier<?> modifier : modifiers) {
			modifier.notifyChange(from);
		}
	}

	/**
	 * A modifier of one channel.
	 */
	public BaseModifier<Integer> createChannel(final int position) {
		return new BaseModifier<Integer>(this) {
			@Override
			public Integer getValue() {
				return get(position);
			}

			@Override
			protected void onSetValue(Integer value) {
				set(position, value);
			}
		};
	}

	/**
	 * The data to send: the channels after every filter.
	 */
	public int[] getData() {
		int[] data = mChannels.clone();
		for (Filter filter : getFilters()) {
			data = filter.apply(data);
		}
		return data;
	}
}
