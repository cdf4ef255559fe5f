package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Shows a colour temperature 0..255 in kelvin, from {@link #WARM} to {@link #COLD}.
 */
public class TemperatureConverter implements Converter<Integer> {

    public static final int WARM = 2700;
    public static final int COLD = 6500;

    @Override
    public String getLabelValue(Integer value) {
        return (WARM + value * (COLD - WARM) / 255) + "K";
    }
}
