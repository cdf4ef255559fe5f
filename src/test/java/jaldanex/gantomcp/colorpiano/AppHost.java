/*
 * Test base that drives the app under Robolectric. start builds MainActivity, starts the service
 * the activity asked for, and runs the main looper for two seconds. The helpers click views, pick
 * dialog items, type into dialogs and slide SeekBars, and most of them then run the looper so the
 * posted work completes. For audio, listen clears a buffer and adds a ShadowAudioTrack listener
 * that collects the PCM written. awaitPacket then decodes that buffer again and again until the
 * wanted packet shows up. stop runs after each test, tears both components down and removes the
 * listener.
 */
package jaldanex.gantomcp.colorpiano;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.com.programmer.R;

import jaldanex.gantomcp.dmx.Controller;
import jaldanex.gantomcp.dmx.messages.states.State;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part: starts MainActivity and the DmxPortService it starts, as Android would, and lets the
 * splash end; hears what the app writes to the audio port.
 */
public abstract class AppHost {

    protected ActivityController<MainActivity> activity;
    protected ServiceController<DmxPortService> service;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    /**
     * Called by whatever thread writes the audio, so pcm is locked here and in listen and heard.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (pcm) {
            pcm.write(data, 0, data.length);
        }
    };

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Must follow setup, since the intent is the one the activity has just asked to start.
        startService();
        idle(2000);
        return activity.get();
    }

    protected void startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(DmxPortService.class, intent).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        if (activity != null) {
            activity.pause().stop().destroy();
            activity = null;
        }
        if (service != null) {
            service.destroy();
            service = null;
        }
        // Removed so that audio from a later test does not land in this test's buffer.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.get().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle(1000);
    }

    protected static void chooseItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle(1000);
    }

    protected void openDevice(Device device) {
        click(R.id.devices);
        chooseItem(device.ordinal());
    }

    /**
     * Types the text into the latest dialog and presses Ok.
     */
    protected static void type(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
    }

    /**
     * Moves the SeekBar of a progress row as a user would.
     */
    protected static void slide(View row, int value) {
        SeekBar bar = (SeekBar) row.findViewById(R.id.progress);
        bar.setProgress(value);
        // setProgress reports the move with fromUser false, which ViewUtils ignores, so the
        // listener is called again with true to act as a user.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value, true);
    }

    protected static State state() {
        return DmxPortService.getController().getState();
    }

    protected void listen() {
        synchronized (pcm) {
            pcm.reset();
        }
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    protected byte[] heard() {
        synchronized (pcm) {
            return pcm.toByteArray();
        }
    }

    /**
     * Waits until the audio port has sent the packet (start code, then its bytes) and returns all
     * packets heard.
     */
    protected List<List<Integer>> awaitPacket(boolean inverse, Integer... packet) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about five seconds in all.
        for (int i = 0; i < 250; i++) {
            List<List<Integer>> packets = decode(heard(), inverse);
            // Only a whole decoded packet that matches exactly counts, start code included, so a
            // packet with extra bytes does not match.
            if (packets.contains(Arrays.asList(packet))) {
                return packets;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not heard: " + Arrays.asList(packet) + " in " + decode(heard(), inverse));
    }

    /**
     * Reads the serial packets out of 16-bit PCM: a long low level is a break; a byte is a low start
     * bit, then 8 bits LSB first.
     */
    protected static List<List<Integer>> decode(byte[] data, boolean inverse) {
        // Counts bit times: with SAMPLES_PER_BIT = 48000 / 9600 = 5 samples of 2 bytes each, one
        // bit takes 10 bytes.
        int n = data.length / 2 / Controller.SAMPLES_PER_BIT;
        boolean[] high = new boolean[n];
        for (int i = 0; i < n; i++) {
            // Reads the middle sample of each bit; for bit i that is sample i * 5 + 2, at byte
            // offset (i * 5 + 2) * 2.
            int at = (i * Controller.SAMPLES_PER_BIT + Controller.SAMPLES_PER_BIT / 2) * 2;
            // Assembles a little-endian 16-bit sample; a positive one reads as high, and inverse
            // swaps that.
            high[i] = ((short) ((data[at] & 0xFF) | (data[at + 1] << 8)) > 0) != inverse;
        }
        List<List<Integer>> packets = new ArrayList<>();
        List<Integer> packet = new ArrayList<>();
        for (int i = 0; i < n; ) {
            int low = i;
            // low ends at the first high bit at or after i.
            while (low < n && !high[low]) {
                low++;
            }
            if (high[i]) {
                i++;
            } else if (low - i >= Controller.BREAK_BITS) {
                packet = new ArrayList<>();
                packets.add(packet);
                i = low;
            } else if (i + 10 <= n) {
                int b = 0;
                for (int k = 0; k < 8; k++) {
                    b |= high[i + 1 + k] ? 1 << k : 0;
                }
                packet.add(b);
                i += 10;
            } else {
                // A byte cut off at the end of the data ends the decoding.
                break;
            }
        }
        return packets;
    }
}
