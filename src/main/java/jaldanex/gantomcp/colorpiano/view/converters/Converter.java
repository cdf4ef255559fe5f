package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Turns a value into the text shown for it.
 */
public interface Converter<T> {

    String getLabelValue(T value);
}
