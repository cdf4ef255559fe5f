/*
 * Shows five zombie-tag actions. Each action is a layout row holding an option name label and a
 * select button. onCreateView writes each action's text into its label and gives its button a
 * listener. The listener posts the matching command from Commands and then shows that same text in
 * a long toast. Unlike the other device fragments, this one sends fixed commands instead of
 * binding state channels. Its hooks return no command buttons, no presets, the CONSOLE device, ten
 * channels and the "console" preference name, the same device, count and name as ConsoleFragment.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.Commands;
import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.dmx.messages.states.Preset;

public class ZombieTagFragment extends AbsDeviceFragment{
    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {

        // Each string is both the label text and the toast text for its action, so editing one
        // changes both. They are final because the click listeners capture them.
        final String heal = "Heal";
        final String zombie = "Zombie";
        final String reset = "Reset";
        final String pause = "Pause";
        final String resume = "Resum";

        // Every row uses the same child ids, optionname and select. So each lookup first finds the
        // row by its own id and then searches inside it; searching the whole view for optionname
        // would return only the first row's label.
        TextView ztgHealText = (TextView)findViewById(R.id.ztgheal).findViewById(R.id.optionname);
        TextView ztgZombieText = (TextView)findViewById(R.id.ztgzombie).findViewById(R.id.optionname);
        TextView ztgResetText = (TextView)findViewById(R.id.ztgreset).findViewById(R.id.optionname);
        TextView ztgPauseText = (TextView)findViewById(R.id.ztgpause).findViewById(R.id.optionname);
        TextView ztgResumText = (TextView)findViewById(R.id.ztgresum).findViewById(R.id.optionname);

        ztgHealText.setText(heal);
        ztgZombieText.setText(zombie);
        ztgResetText.setText(reset);
        ztgPauseText.setText(pause);
        ztgResumText.setText(resume);

        // The buttons are found in the same two steps, by row id and then by the shared select id.
        Button ztgHeal = (Button)findViewById(R.id.ztgheal).findViewById(R.id.select);
        Button ztgZombie = (Button)findViewById(R.id.ztgzombie).findViewById(R.id.select);
        Button ztgReset = (Button)findViewById(R.id.ztgreset).findViewById(R.id.select);
        Button ztgPause = (Button)findViewById(R.id.ztgpause).findViewById(R.id.select);
        Button ztgResum = (Button)findViewById(R.id.ztgresum).findViewById(R.id.select);

        // Each listener posts its command first and then toasts. The toast shows right after
        // posting and does not wait for any result.
        ztgHeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage(Commands.create(Commands.ZOMBIE_HEAL));
                showMessage(heal);
            }
        });

        ztgZombie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage(Commands.create(Commands.ZOMBIE_ZOMBIE));
                showMessage(zombie);
            }
        });

        ztgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage(Commands.create(Commands.ZOMBIE_RESET));
                showMessage(reset);
            }
        });

        ztgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage(Commands.create(Commands.ZOMBIE_PAUSE));
                showMessage(pause);
            }
        });

        ztgResum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage(Commands.create(Commands.ZOMBIE_RESUME));
                showMessage(resume);
            }
        });


    }


    /**
     * getActivity() supplies the toast context. It is reached only from the button listeners,
     * which fire while the views are on screen.
     */
    private void showMessage(String text){
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Neither mode shows command buttons; both hooks return null rather than an empty array.
     */
    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        return null;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return null;
    }

    @Override
    protected int getViewId() {
        return R.layout.device__zombiet;
    }

    @Override
    protected Device getDefaultDevice() {
        // It reports the CONSOLE device, the same as ConsoleFragment.
        return Device.CONSOLE;
    }

    @Override
    protected int getCountChannels() {
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        return "console";
    }

    @Override
    protected Preset[] getPresets() {
        // Null means no presets, as in ConsoleFragment.
        return null;
    }
}
