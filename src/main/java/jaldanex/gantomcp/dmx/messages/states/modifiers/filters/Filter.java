package jaldanex.gantomcp.dmx.messages.states.modifiers.filters;

import jaldanex.gantomcp.colorpiano.save.SavedObject;

/**
 * Changes the data of a state before it is sent, and is saved with it.
 */
public interface Filter extends SavedObject {

	int[] apply(int[] data);
}
