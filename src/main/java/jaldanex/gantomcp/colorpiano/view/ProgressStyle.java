package jaldanex.gantomcp.colorpiano.view;

import jaldanex.gantomcp.colorpiano.view.converters.Converter;

/**
 * The label of a progress row and how its value is shown.
 */
public class ProgressStyle<T> {

    private final Converter<T> mConverter;
    private final int mLabel;

    public ProgressStyle(Converter<T> converter, int label) {
        mConverter = converter;
        mLabel = label;
    }

    public Converter<T> getConverter() {
        return mConverter;
    }

    public int getLabel() {
        return mLabel;
    }
}
