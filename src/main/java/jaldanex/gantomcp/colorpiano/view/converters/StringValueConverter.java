package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Shows the value as it is.
 */
public class StringValueConverter<T> implements Converter<T> {

    @Override
    public String getLabelValue(T value) {
        return String.valueOf(value);
    }
}
