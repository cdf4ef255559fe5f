package jaldanex.gantomcp.colorpiano.fragments;

/**
 * A command of a device screen and its label.
 */
public class FragmentButton {

    private final String mLabel;
    private final byte[] mCommand;

    public FragmentButton(String label, byte[] command) {
        mLabel = label;
        mCommand = command;
    }

    public String getLabel() {
        return mLabel;
    }

    public byte[] getCommand() {
        return mCommand;
    }
}
