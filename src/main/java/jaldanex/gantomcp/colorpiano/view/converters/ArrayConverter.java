package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Shows a label per step of values: 0..step-1 the first, and so on; values past the labels show the
 * last.
 */
public class ArrayConverter<T extends Number> implements Converter<T> {

    private final String[] mLabels;
    private final int mStep;

    public ArrayConverter(String[] labels, int step) {
        mLabels = labels;
        mStep = step;
    }

    @Override
    public String getLabelValue(T value) {
        return mLabels[Math.min(value.intValue() / mStep, mLabels.length - 1)];
    }
}
