/*
 * Shows a value as a percentage of max; for example, 128 with a max of 255 gives
 * Math.round(50.196) = "50%".
 */
package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Shows 0..max as a rounded percentage.
 */
public class PercentConverter<T extends Number> implements Converter<T> {

    private final float mMax;

    public PercentConverter(float max) {
        mMax = max;
    }

    @Override
    public String getLabelValue(T value) {
        return Math.round(value.floatValue() * 100 / mMax) + "%";
    }
}
