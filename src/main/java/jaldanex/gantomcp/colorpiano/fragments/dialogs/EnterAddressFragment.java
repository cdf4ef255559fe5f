package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.text.InputType;

import jaldanex.gantomcp.colorpiano.DmxPortService;
import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.colorpiano.save.Save;

/**
 * Asks the DMX address and loads it into the state of the screen, whose address filter shows it.
 */
public class EnterAddressFragment extends AbsInputDialogFragment {

    @Override
    protected String getTitle() {
        return "DMX address";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected void onInput(String text) {
        Save save = JsonSave.create();
        save.putInt("address", Integer.parseInt(text));
        DmxPortService.getController().getState().load(save);
    }
}
