/*
 * Base for each device control screen: it owns a per-device channel State, binds views to that
 * State's channels, and hands it to the controller on connect. The state lifecycle runs in a fixed
 * order. The state is reset as the view is created; onViewCreated then loads a saved bundle from
 * the arguments, JSON from the subclass's preferences file, or the device's default save; onPause
 * writes it back as JSON. Subclasses supply the channel count, presets, command lists, preferences
 * name and default device, and wire their controls through the joinWith helpers.
 */
package jaldanex.gantomcp.colorpiano.fragments.devices;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.chiralcode.colorpicker.ColorPicker;
import jaldanex.gantomcp.colorpiano.Commands;
import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.PresentationController;
import jaldanex.gantomcp.colorpiano.fragments.AbsDmxFragment;
import jaldanex.gantomcp.colorpiano.fragments.FragmentButton;
import jaldanex.gantomcp.colorpiano.fragments.SaveFragment;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.EnterAddressFragment;
import jaldanex.gantomcp.colorpiano.save.BundleSave;
import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.colorpiano.save.Save;
import jaldanex.gantomcp.colorpiano.save.SaveUtils;
import jaldanex.gantomcp.colorpiano.view.ProgressStyle;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.colorpiano.view.converters.PercentConverter;
import jaldanex.gantomcp.dmx.Controller;
import jaldanex.gantomcp.dmx.IController;
import jaldanex.gantomcp.dmx.messages.states.Preset;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.ChannelModifierFactory;
import jaldanex.gantomcp.dmx.messages.states.modifiers.filters.Filter;

public abstract class AbsDeviceFragment extends AbsDmxFragment {

    /**
     * Argument keys written by createAttributes and read back in onCreateView, getDevice and
     * onViewCreated.
     */
    public static final String ARG_SAVED = "saved";
    public static final String ARG_DEVICE = "device";
    public static final String ARG_NAME = "name";
    /**
     * Preferences key under which the state is stored as a JSON string.
     */
    private static final String KEY_SAVED = "saved";

    /**
     * Static, so one converter built with 255 is shared by every device screen.
     */
    public static final PercentConverter<Integer> PERCENT_CONVERTER = new PercentConverter<Integer>(255);

    /**
     * Runs during field initialisation, before any subclass constructor body, so getCountChannels
     * must not depend on subclass fields; BlinkFX returns the constant 10.
     */
    private State mState = createState();

    protected abstract Preset[] getPresets();

    protected abstract FragmentButton[] getButtonCommands();

    protected abstract FragmentButton[] getPresentationButtonCommands();

    protected abstract int getCountChannels();

    protected abstract String getNamePrefernces();

    protected abstract Device getDefaultDevice();

    @Override
    protected void onConnect(IController controller) {
        // Hands the controller this fragment's State, so the controller sends its channel values.
        controller.setState(mState);
    }

    private State createState() {
        return new State(getCountChannels());
    }

    public State getState() {
        return mState;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static controller flag is set on every view creation, before the layout is inflated.
        Controller.sendSingla = true;
        // The reset happens before inflation so that the load in onViewCreated starts from clean
        // values each time the view is rebuilt.
        getState().reset();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onCreateView(View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super.onCreateView(rootView, layoutInflater, savedInstanceState);
        View view = rootView.findViewById(R.id.other_command);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In presentation mode the subclass's presentation list is offered instead of
                    // the full one.
                    final FragmentButton[] buttons = PresentationController.isEnabled(v.getContext())
                            ? getPresentationButtonCommands() : getButtonCommands();
                    // Labels are built in the same order as buttons, so the dialog's which index
                    // selects the matching command.
                    String[] labels = new String[buttons.length];
                    for (int i = 0; i < buttons.length; i++) {
                        labels[i] = buttons[i].getLabel();
                    }
                    new AlertDialog.Builder(v.getContext()).setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            postMessage(buttons[which].getCommand());
                        }
                    }).show();
                }
            });
        }
        final TextView address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new EnterAddressFragment().show(getFragmentManager());
            }
        });
        findViewById(R.id.set_address).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address text must parse as an integer; otherwise Integer.parseInt throws
                // NumberFormatException.
                int add = Integer.parseInt(address.getText().toString());
                postMessage(Commands.createSetAddress(add));
            }
        });
        // This filter ties the address field into State save and load, so the address is stored
        // together with the channel values.
        getState().addFilter(new Filter() {
            @Override
            public boolean save(Save target) {
                target.putInt("address", Integer.parseInt(address.getText().toString()));
                return true;
            }

            @Override
            public boolean load(Save saved) {
                if (saved.has("address")) {
                    int add = saved.getInt("address", 1);
                    // Zero-pads to three digits; for example, 7 is shown as 007.
                    address.setText(String.format("%03d", add));
                }
                return true;
            }

            @Override
            public int[] apply(int[] result) {
                // Channel values pass through unchanged; the filter only handles the address for
                // saving and loading.
                return result;
            }
        });
        findViewById(R.id.save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessage(Commands.createSaveSetting(Integer.parseInt(address.getText().toString())));
            }
        });
        final Preset[] presets = getPresets();
        // The predefine button gets a listener only when the subclass has at least one preset.
        if (presets != null && presets.length > 0) {
            findViewById(R.id.predefine).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] names = new String[presets.length];
                    for (int i = 0; i < presets.length; i++) {
                        names[i] = presets[i].getName();
                    }
                    new AlertDialog.Builder(v.getContext()).setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Loads the chosen preset's values into the State the controller
                            // sends.
                            getState().load(presets[which].getValues());
                        }
                    }).show();
                }
            });
        }
        Bundle args = getArguments();
        final Device device = getDevice();
        // With arguments, ARG_NAME is used, or null if that key is absent; without arguments the
        // default device supplies the name.
        CharSequence name = args != null ? args.getString(ARG_NAME) :device.getName(rootView.getContext());
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        textView.setText(name);
        // Save opens SaveFragment with the resolved device in its arguments.
        ViewUtils.initActionButton(rootView, R.string.label_save, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveFragment fragment = new SaveFragment();
                Bundle args = new Bundle();
                args.putSerializable(ARG_DEVICE, device);
                fragment.setArguments(args);
                fragment.show(getFragmentManager());
            }
        });
    }

    private Device getDevice() {
        Device device;
        Bundle args = getArguments();
        if (args != null) {
            // ARG_DEVICE may hold a Device instance or a value whose string form names one, which
            // Device.valueOf resolves; without arguments the subclass default is used.
            Object object = args.get(ARG_DEVICE);
            if (object instanceof Device) {
                device = (Device) object;
            } else {
                device = Device.valueOf(String.valueOf(object));
            }
        } else {
            device = getDefaultDevice();
        }
        return device;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle saved = null;
        Bundle args = getArguments();
        if (args != null) {
            saved = args.getBundle(ARG_SAVED);
        }
        // A saved bundle in the arguments takes priority over stored preferences, so opening an
        // entry built with createAttributes(name, device, save) shows that save rather than the
        // last session.
        if (saved != null) {
            getState().load(BundleSave.create(saved));
        } else {
            loadState(view);
        }
    }

    /**
     * Tries the JSON string in preferences first and falls back to the device defaults when the
     * preferences, the string or the parsed JSON is missing.
     */
    private void loadState(View view) {
        final SharedPreferences preferences = getPreferences(view.getContext());
        if (preferences != null) {
            String string = preferences.getString(KEY_SAVED, null);
            if (string != null) {
                JsonSave saved = JsonSave.createFromData(string);
                if (saved != null) {
                    getState().load(saved);
                    // Returning here keeps the device defaults below from overwriting the stored
                    // state.
                    return;
                }
            }
        }
        // Nothing stored yet: fall back to the device defaults
        getState().load(getDevice().getSave());
    }

    private SharedPreferences getPreferences(Context context) {
        // A null context, such as getActivity() after detach, yields null preferences, and both
        // load and save then skip storage.
        return context != null ? context.getSharedPreferences(getNamePrefernces(), Context.MODE_PRIVATE) : null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause lets loadState restore the latest values the next time the view is
        // created.
        saveState();
    }

    private void saveState() {
        SharedPreferences preferences = getPreferences(getActivity());
        State state = getState();
        if (preferences != null && state != null) {
            JsonSave save = JsonSave.createFromObject(getState());
            if (save != null) {
                Editor editor = preferences.edit();
                editor.putString(KEY_SAVED, save.toStringData());
                // commit writes synchronously before the method returns.
                editor.commit();
            }
        }
    }

    protected void joinWithProgress(int position, int id, ProgressStyle<Integer> style, boolean inverse) {
        // inverse selects an inverted channel modifier from ChannelModifierFactory instead of the
        // plain channel.
        if (inverse) {
            joinWithProgress(ChannelModifierFactory.createInvertedChannel(getState(), position), id, style);
        } else {
            joinWithProgress(getState().createChannel(position), id, style);
        }
    }

    protected void joinWithProgress(int position, int id, ProgressStyle<Integer> style) {
        joinWithProgress(position, id, style, false);
    }

    protected void joinWithProgress(BaseModifier<Integer> modifier, int id, ProgressStyle<Integer> style) {
        // The id must name a view in this fragment's layout.
        ViewUtils.joinWithProgress(modifier, findViewById(id), style);
    }

    protected void joinWithProgressFloat(BaseModifier<Float> modifier, int id, ProgressStyle<Float> style) {
        ViewUtils.joinWithProgressFloat(modifier, findViewById(id), style);
    }

    protected void joinWithColor(int position, int resolvId) {
        joinWithColor(position, (ColorPicker) findViewById(resolvId));
    }

    protected void joinWithColor(int position, ColorPicker picker) {
        ViewUtils.joinWithColor(picker, ChannelModifierFactory.createColorChannel(getState(), position));
    }

    public static Bundle createAttributes(final CharSequence name,
                                          final Device device,
                                          final Save saved) {
        Bundle bundle = createAttributes(name, device);
        if (saved != null) {
            // Converts any Save into a BundleSave so it can travel in the arguments and be read
            // back by onViewCreated.
            bundle.putBundle(ARG_SAVED, SaveUtils.convert(saved, BundleSave.class).getRawObject());
        }
        return bundle;
    }

    public static Bundle createAttributes(final CharSequence name,
                                          final Device device) {
        Bundle bundle = new Bundle();
        // String.valueOf stores a null name as the text "null".
        bundle.putString(ARG_NAME, String.valueOf(name));
        bundle.putSerializable(ARG_DEVICE, device);
        return bundle;
    }

    @Override
    protected void onPreShow(FragmentTransaction transaction) {
        // Uses the same transition and container as WizardFragment, so a device screen replaces
        // the wizard in device_container.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.replace(R.id.device_container, this, getClass().getSimpleName());
    }


}
