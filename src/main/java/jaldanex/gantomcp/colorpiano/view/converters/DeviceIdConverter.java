package jaldanex.gantomcp.colorpiano.view.converters;

/**
 * Shows a device id: 0 addresses all devices.
 */
public class DeviceIdConverter implements Converter<Integer> {

    @Override
    public String getLabelValue(Integer value) {
        return value == 0 ? "All" : String.valueOf(value);
    }
}
