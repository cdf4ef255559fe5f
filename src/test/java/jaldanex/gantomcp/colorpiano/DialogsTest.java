/*
 * Tests the app under Robolectric through AppHost. Each test starts the app, opens a device by its
 * index in the devices dialog, and works its views and dialogs. Each then checks one or more of:
 * the controller's state, the text shown, the saves, the latest toast, or the packets heard on the
 * audio port.
 */
package jaldanex.gantomcp.colorpiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.fragments.devices.BlinkFXDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppHost {

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Presses the given button of the latest dialog, then runs the looper so its handler
     * completes.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(1000);
    }

    @Test
    public void aSavedStateReopensWithItsValuesAndCanBeDeleted() {
        start();
        openDevice(Device.MICRO);
        // The state is saved at 10 and then moved to 50, so reading 10 after reopening shows the
        // saved values were loaded; the test expects the first row to be channel 1.
        slide(view(R.id.first), 10);
        click(R.id.action);
        type("Mine");
        slide(view(R.id.first), 50);
        // Picks the item right after the devices, which the test expects to be the save just made;
        // the positive button opens it and the negative one later deletes it.
        openDevice(Device.values().length);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Mine", text(R.id.title));
        assertEquals(10, state().get(1));
        openDevice(Device.values().length);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, SaveManager.getSaves(activity.get()).length);
    }

    /**
     * Takes a raw index, so items past the Device values can be picked.
     */
    private void openDevice(int index) {
        click(R.id.devices);
        chooseItem(index);
    }

    @Test
    public void aTypedAddressIsShownAndPosted() throws Exception {
        start();
        // Listening starts before the commands, so the buffer holds only what follows.
        listen();
        openDevice(Device.DMX);
        click(R.id.address);
        type("7");
        // The typed address is shown padded to three digits.
        assertEquals("007", text(R.id.address));
        click(R.id.set_address);
        click(R.id.save);
        // Not inverse; each command is expected as a packet of exactly the start code, the
        // command, then 0 and the address 7.
        awaitPacket(false, Commands.START_CODE, Commands.SET_ADDRESS, 0, 7);
        awaitPacket(false, Commands.START_CODE, Commands.SAVE_SETTING, 0, 7);
    }

    @Test
    public void aTypedValueMovesItsChannel() {
        start();
        openDevice(Device.CONSOLE);
        // Clicking a row's value text opens a dialog in which a value can be typed.
        view(R.id.channel3).findViewById(R.id.value).performClick();
        idle(1000);
        type("200");
        assertEquals(200, state().get(3));
        // Both the channel and its SeekBar must follow, which shows the typed value went through
        // the modifier and its listener.
        assertEquals(200, ((SeekBar) view(R.id.channel3).findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void aPresetLoadsItsValues() {
        start();
        openDevice(Device.RGBW);
        click(R.id.predefine);
        chooseItem(3);
        // getData applies every filter, so this checks the data as it would be sent, not only the
        // raw channels.
        assertArrayEquals(new int[]{0, 0, 0, 255}, state().getData());
    }

    @Test
    public void theDeviceIdLabelFollowsThePick() {
        start();
        openDevice(Device.COLORPIANO_FX);
        click(R.id.device_id);
        chooseItem(2);
        // The test expects id 2 to be stored in channel 9 as 2 * AddressChannelModifier.STEP = 32.
        assertEquals(32, state().get(9));
        assertEquals("DEVICE : 2", text(R.id.device_id));
    }

    @Test
    public void deviceCommandsReachTheAudioPort() throws Exception {
        start();
        listen();
        openDevice(Device.TORCH);
        click(R.id.other_command);
        chooseItem(6);
        // With no bytes after the command, the packet must hold exactly these two values.
        awaitPacket(false, Commands.START_CODE, Commands.SET_DEVICE_ADDRESS);
        openDevice(Device.ZOMBIE_TAG);
        view(R.id.ztgpause).findViewById(R.id.select).performClick();
        awaitPacket(false, Commands.START_CODE, Commands.ZOMBIE_PAUSE);
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedPresentationReopensAndUnlocksWithThePassword() {
        // The preference is set before start, so the app comes up in presentation mode.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("presentation", true).commit();
        start();
        click(R.id.action);
        type("secret");
        assertTrue(PresentationController.isLocked(activity.get()));
        click(R.id.other_command);
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        // Stopping and starting again checks that the lock outlasts the activity and the service.
        stop();
        start();
        assertTrue(activity.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof BlinkFXDeviceFragment);
        // The back press asks for the password; a wrong one only shows a toast and leaves the lock
        // in place.
        activity.get().onBackPressed();
        idle(1000);
        type("wrong");
        assertEquals("The password is incorrect", ShadowToast.getTextOfLatestToast());
        activity.get().onBackPressed();
        idle(1000);
        type("secret");
        assertFalse(PresentationController.isLocked(activity.get()));
        // Once unlocked, the pager is expected to offer three pages.
        assertEquals(3, ((ViewPager) view(R.id.pager)).getAdapter().getCount());
    }
}
