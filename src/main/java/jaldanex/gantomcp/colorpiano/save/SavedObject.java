package jaldanex.gantomcp.colorpiano.save;

/**
 * What can be written to and read from a save.
 */
public interface SavedObject {

	boolean save(Save target);

	boolean load(Save saved);
}
