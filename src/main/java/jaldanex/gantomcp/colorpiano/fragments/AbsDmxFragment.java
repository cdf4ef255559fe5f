package jaldanex.gantomcp.colorpiano.fragments;

import jaldanex.gantomcp.colorpiano.DmxPortService;
import jaldanex.gantomcp.dmx.IController;

/**
 * A screen that works with the output controller.
 */
public abstract class AbsDmxFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        onConnect(getController());
    }

    /**
     * Called with the controller each time the screen resumes.
     */
    protected void onConnect(IController controller) {
    }

    public IController getController() {
        return DmxPortService.getController();
    }

    /**
     * Sends a command to the prop.
     */
    public void postMessage(byte[] message) {
        getController().postMessage(message);
    }
}
