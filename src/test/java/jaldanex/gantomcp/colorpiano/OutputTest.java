/*
 * Drives the port service with a three-channel state and reads its output back two ways: as
 * decoded packets from awaitPacket and as raw 16-bit samples from heard(), whose peak shows the
 * signal's scale. The tests share static state, Controller.sendSingla and the controller from
 * DmxPortService.getController(), so startPort sets the flag and builds the service before handing
 * it the state. The last two tests need no service and check that a filtered state and a device's
 * attribute bundle survive a trip through JSON text.
 */
package jaldanex.gantomcp.colorpiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;

import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.save.BundleSave;
import jaldanex.gantomcp.colorpiano.save.JsonSave;
import jaldanex.gantomcp.colorpiano.save.SaveUtils;
import jaldanex.gantomcp.dmx.Controller;
import jaldanex.gantomcp.dmx.messages.states.State;
import jaldanex.gantomcp.dmx.messages.states.modifiers.BaseModifier;
import jaldanex.gantomcp.dmx.messages.states.modifiers.filters.FilterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutputTest extends AppHost {

    /** Starts the port service with a three-channel state holding 10, 20 and 255. */
    private State startPort() {
        State state = new State(3);
        state.load(10, 20, 255);
        listen();
        Controller.sendSingla = true;
        service = Robolectric.buildService(DmxPortService.class).create();
        DmxPortService.getController().setState(state);
        return state;
    }

    /**
     * Treats the bytes as little-endian signed 16-bit samples: the low byte is masked to 0 to 255
     * and the high byte keeps its sign, so 0xFF, 0x7F gives 32767. Returns the largest absolute
     * value, or 0 for an empty array; an odd length throws at pcm[i + 1], and -32768 yields 32768
     * because abs works on the widened int.
     */
    private static int maxSample(byte[] pcm) {
        int max = 0;
        for (int i = 0; i < pcm.length; i += 2) {
            max = Math.max(max, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
        }
        return max;
    }

    @Test
    public void channelsComeOutAsSerialFrames() throws Exception {
        startPort();
        awaitPacket(false, 0, 10, 20, 255);
        // 32767 is the largest positive 16-bit sample, so with default settings the signal reaches
        // full scale.
        assertEquals(32767, maxSample(heard()));
    }

    @Test
    public void storedSettingsInvertAndScaleTheSignal() throws Exception {
        // commit() writes synchronously, so the settings are stored before startPort creates the
        // service.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("inverted", true).putInt("power", 50).commit();
        startPort();
        awaitPacket(true, 0, 10, 20, 255);
        // Half power halves the peak: 32767 × 50 / 100 = 16383.5, truncated to 16383;
        // awaitPacket's first argument is true here, matching the stored inversion.
        assertEquals(16383, maxSample(heard()));
    }

    @Test
    public void aPostedCommandComesOutBetweenFrames() throws Exception {
        startPort();
        DmxPortService.getController().postMessage(Commands.createSetAddress(300));
        // The trailing 1 and 44 are the high and low bytes of 300 (1 × 256 + 44).
        List<List<Integer>> packets = awaitPacket(false, 0x91, 1, 1, 44);
        int at = packets.indexOf(Arrays.asList(0x91, 1, 1, 44));
        // The packet just before the command must be an ordinary frame of the state; if the
        // command were the first packet heard, at - 1 would be -1 and get would throw.
        assertEquals(Arrays.asList(0, 10, 20, 255), packets.get(at - 1));
    }

    @Test
    public void nothingIsSentWhileSendSinglaIsFalse() throws Exception {
        startPort();
        awaitPacket(false, 0, 10, 20, 255);
        Controller.sendSingla = false;
        // Pausing before the new listen() keeps frames already under way when the flag was cleared
        // out of the 300 ms window that must stay silent.
        Thread.sleep(100);
        listen();
        Thread.sleep(300);
        assertEquals(0, heard().length);
    }

    @Test
    public void aChangedSettingChangesTheOutput() throws Exception {
        startPort();
        ListView list = Robolectric.buildActivity(SettingsActivity.class).setup().get().getListView();
        // Position 0 is clicked before position 1, whose dialog holds the SeekBar; the frame
        // awaited afterwards is expected inverted.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(dialog).getView()).setProgress(40);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // A fresh listen() after the dialog closes keeps frames sent at the old power out of the
        // peak measured below.
        listen();
        awaitPacket(true, 0, 10, 20, 255);
        // 40 percent power: 32767 × 40 / 100 = 13106.8, truncated to 13106.
        assertEquals(13106, maxSample(heard()));
    }

    @Test
    public void aStateSavedToJsonLoadsBack() {
        State state = new State(3);
        BaseModifier<Integer> intencity = FilterFactory.createIntencity(state, 0, 2);
        state.load(200, 100, 50);
        intencity.setValue(51, null);
        String text = JsonSave.createFromObject(state).toStringData();

        State loaded = new State(3);
        BaseModifier<Integer> loadedIntencity = FilterFactory.createIntencity(loaded, 0, 2);
        loaded.load(JsonSave.createFromData(text));
        assertEquals(51, (int) loadedIntencity.getValue());
        // Intensity 51 of 255 scales each channel: 200 × 51 / 255 = 40, 100 × 51 / 255 = 20, 50 ×
        // 51 / 255 = 10, while the filter itself reads back 51.
        assertArrayEquals(new int[]{40, 20, 10}, loaded.getData());
        // Malformed text gives null rather than throwing.
        assertNull(JsonSave.createFromData("{not json"));
    }

    @Test
    public void attributesComeBackFromJsonWithTheDeviceByName() {
        Bundle attributes = AbsDeviceFragment.createAttributes("Mine", Device.DW, JsonSave.createFromData("{\"0\":7}"));
        String text = SaveUtils.convert(BundleSave.create(attributes), JsonSave.class).toStringData();
        Bundle back = SaveUtils.convert(JsonSave.createFromData(text), BundleSave.class).getRawObject();
        // The device enum travels as its name, so the restored bundle holds the string DW; the
        // saved JSON object returns as a nested bundle whose key 0 holds 7.
        assertEquals("DW", back.getString(AbsDeviceFragment.ARG_DEVICE));
        assertEquals("Mine", back.getString(AbsDeviceFragment.ARG_NAME));
        assertEquals(7, back.getBundle(AbsDeviceFragment.ARG_SAVED).getInt("0"));
    }
}
