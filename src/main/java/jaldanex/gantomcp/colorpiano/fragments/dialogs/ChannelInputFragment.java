/*
 * Prompts for the value of one channel. newInstance stores the channel number in the arguments,
 * the title shows it, and onInput parses the text and sets that channel on the controller's state.
 */
package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.os.Bundle;
import android.text.InputType;

import jaldanex.gantomcp.colorpiano.DmxPortService;

/**
 * Asks the value 0..255 of one channel.
 */
public class ChannelInputFragment extends AbsInputDialogFragment {

    private static final String ARG_CHANNEL = "channel";

    public static ChannelInputFragment newInstance(int channel) {
        ChannelInputFragment fragment = new ChannelInputFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "Value of channel " + getArguments().getInt(ARG_CHANNEL) + " (0-255)";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected void onInput(String text) {
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and the base
        // dialog turns that into a toast. The 0..255 range is only stated in the title and is not
        // checked here.
        DmxPortService.getController().getState().createChannel(getArguments().getInt(ARG_CHANNEL))
                .setValue(Integer.parseInt(text), this);
    }
}
