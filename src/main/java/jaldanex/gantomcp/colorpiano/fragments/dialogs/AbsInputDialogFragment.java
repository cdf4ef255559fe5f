package jaldanex.gantomcp.colorpiano.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * A dialog that asks one line of text and hands it to onInput.
 */
public abstract class AbsInputDialogFragment extends DialogFragment {

    protected abstract String getTitle();

    /**
     * The InputType of the text.
     */
    protected abstract int getInputType();

    /**
     * Acts on the text; a NumberFormatException tells the user it is no number.
     */
    protected abstract void onInput(String text);

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setInputType(getInputType());
        return new AlertDialog.Builder(getActivity()).setTitle(getTitle()).setView(input)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            onInput(input.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "Please enter a number", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("Cancel", null).create();
    }
}
