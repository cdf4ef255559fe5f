/*
 * Pairs button labels with command messages that are built once, when the class loads. Each
 * message is the start code followed by the command byte, with no arguments, so every array is two
 * bytes long.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import jaldanex.gantomcp.colorpiano.Commands;

/**
 * The commands that device screens offer.
 */
public class FragmentCommands {

    public static final FragmentButton LOCK_9600 = create("Lock 9600", Commands.LOCK_9600);
    public static final FragmentButton UNLOCK_9600 = create("Unlock 9600", Commands.UNLOCK_9600);
    public static final FragmentButton STORE_COLOR_1 = create("Store colour 1", Commands.STORE_COLOR_1);
    public static final FragmentButton STORE_COLOR_2 = create("Store colour 2", Commands.STORE_COLOR_2);
    public static final FragmentButton STORE_COLOR_3 = create("Store colour 3", Commands.STORE_COLOR_3);
    public static final FragmentButton TOGGLE_SILENT_BOOTUP = create("Toggle silent boot-up", Commands.TOGGLE_SILENT_BOOTUP);
    public static final FragmentButton SET_NO_SIGNAL_DEFAULT = create("Set no-signal default", Commands.SET_NO_SIGNAL_DEFAULT);
    public static final FragmentButton SET_DEVICE_ADDRESS = create("Set device address", Commands.SET_DEVICE_ADDRESS);

    /**
     * Commands.create with no arguments gives the two bytes START_CODE and command. Every screen
     * that holds one of these buttons shares its array.
     */
    private static FragmentButton create(String label, int command) {
        return new FragmentButton(label, Commands.create(command));
    }
}
