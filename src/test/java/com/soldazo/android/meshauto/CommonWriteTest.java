/*
 * Exercises the home page's write of brightness, load switch, sleep switch and switch-light delay.
 * enter sets each input by touch, click and typing, btn_send sends, and half a second of looper
 * time lets the frame reach the device and its answer come back. Each test then compares the one
 * frame in getReceivedHex with the expected hex, and checks the device's stored values, the latest
 * toast and the received-message text. OLD_PHONE_CODE is the code the app puts into every frame,
 * so tests that change it write it before tapping send. One test relaunches to show that the
 * written values are kept.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.viewmodels.ControlMeterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * J3: the home page writes brightness, load switch, sleep switch and switch-light delay (M1) to
 * the connected device, or after the toggle to all nodes; the device's status shows as a toast and
 * as the received hex, and the values written come back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWriteTest {

    @Test
    public void writesToTheConnectedDeviceAndShowsTheValuesAgainOnReopening() {
        AppLauncher.enableBluetoothAndLocation();
        // The stored code matches the device created with 1234 on the next line, so this write is
        // accepted.
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "1234");
        final ControllerStandIn device = AppLauncher.deviceInRange(1234);
        final ActivityController<IndexActivity> app = AppLauncher.launch();
        final IndexActivity activity = app.get();
        // launch is used instead of launchConnected so that the controller can be torn down later.
        // idleUntil allows up to 30 s of looper time for the link.
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.isConnected(activity), Duration.ofSeconds(30)));

        enter(activity, 0, "30");
        activity.findViewById(R.id.btn_send).performClick();
        // The label switches to sending at the tap, before any looper time has passed.
        assertEquals(activity.getString(R.string.sending), ConnectTest.text(activity.findViewById(R.id.btn_send)));
        // Half a second of looper time lets the frame go out and the device's answer return before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Brightness 50, load switch 0 (close), sleep 1, duration and morning FFFF, code 1234 twice, delay 30.
        assertEquals(Collections.singletonList("D4040511010B32000000FFFFFFFF010000004B000000D204D2041E00"),
                device.getReceivedHex());
        // Radio button index 0 in enter gave load switch 0, which the reopened page later shows as
        // radioButton1 checked.
        assertEquals(Arrays.asList(50, 0, 1, 30), Arrays.asList(device.getBrightness(), device.getLoadSwitch(),
                device.getSleepOpen(), device.getDelayTimeOfSwitchLight()));
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.received_message_container).getVisibility());
        // D3040500 is the accepted answer; the refused write in the third test gets D30405FE
        // instead.
        assertEquals("D3040500", ConnectTest.text(activity.findViewById(R.id.received_message)));
        // Once the answer arrives, the label goes back to param_send_single, the form used for the
        // single connected device.
        assertEquals(activity.getString(R.string.param_send_single), ConnectTest.text(activity.findViewById(R.id.btn_send)));

        // The first activity is fully destroyed before the second launch, so the values checked
        // next come from what the app kept and not from live views.
        app.pause().stop().destroy();
        final IndexActivity reopened = AppLauncher.launch().get();
        // 50 matches the tap at half the meter's width in enter.
        assertEquals(50, ((ControlMeterView) reopened.findViewById(R.id.progress_device_brightness)).getProgress());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.sw_device_sleep)).isChecked());
        assertEquals(30, ((SeekBar) reopened.findViewById(R.id.delay_time_of_switching_light).findViewById(R.id.sb)).getProgress());
    }

    @Test
    public void afterTheToggleWritesToAllNodesAndFinishesOnceSent() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);

        // The toggle moves sending to all nodes, and the label changes to param_send_all.
        activity.findViewById(R.id.ibtn_toggle_device_group).performClick();
        assertEquals(activity.getString(R.string.param_send_all), ConnectTest.text(activity.findViewById(R.id.btn_send)));
        // Index 2 selects the third radio button. The delay 45 is 0x2D and ends the group frame as
        // 2D00, low byte first; in the first test 30 ends its frame as 1E00.
        enter(activity, 2, "45");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Group form (no 0x11) to 0xFFFF: the device acts on it without answering.
        assertEquals(Collections.singletonList("D40405010B32000200FFFFFFFF010000004B000000000000002D00"),
                device.getReceivedHex());
        // The device applied the delay although it sent no answer, so success here depends on the
        // send finishing and not on a reply.
        assertEquals(45, device.getDelayTimeOfSwitchLight());
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.param_send_all), ConnectTest.text(activity.findViewById(R.id.btn_send)));
        // Finished: no timeout follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeThatIsNotTheDevicesGetsTheCodeError() {
        AppLauncher.enableBluetoothAndLocation();
        // The app's code 1234 differs from the code of a device made with deviceInRange(), so the
        // device refuses this write.
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "1234");
        final ControllerStandIn device = AppLauncher.deviceInRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);

        enter(activity, 1, "20");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The answer ends in FE instead of 00, and the app shows it as package_code_error.
        assertEquals("D30405FE", ConnectTest.text(activity.findViewById(R.id.received_message)));
        assertEquals(activity.getString(R.string.package_code_error), ShadowToast.getTextOfLatestToast());
        // The device keeps its starting delay 15 and brightness 100, so nothing in the refused
        // frame was applied.
        assertEquals(15, device.getDelayTimeOfSwitchLight());
        assertEquals(100, device.getBrightness());
    }

    @Test
    public void saysSoWithoutConnectionOrCode() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launch().get();
        // No device is in range yet, and five seconds of idling raise no snackbar until send is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ScreenSteps.snackbar(activity));

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Without a link the send raises the disconnected_network_rationale snackbar instead of a
        // toast.
        assertEquals(activity.getString(R.string.disconnected_network_rationale), ScreenSteps.snackbar(activity));

        final ControllerStandIn device = AppLauncher.deviceInRange();
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.isConnected(activity), Duration.ofSeconds(30)));
        // The code is blanked only after connecting, so this reaches the second check:
        // no_setting_code as a toast, and no frame reaches the device.
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.no_setting_code), ShadowToast.getTextOfLatestToast());
        assertTrue(device.getReceivedHex().isEmpty());
    }

    /**
     * The user's input: a tap at the top of the brightness meter (50 %), the load-switch radio
     * button at this index, the sleep switch turned on, and the delay typed in.
     */
    private static void enter(final IndexActivity activity, final int loadSwitch, final String delay) {
        // The meter is found by id on the activity, so enter works on whichever home page is
        // showing at the moment.
        final ControlMeterView meter = activity.findViewById(R.id.progress_device_brightness);
        final long now = SystemClock.uptimeMillis();
        // A DOWN then UP at half the meter's width and y 0 makes one tap, which the tests expect
        // to set brightness 50.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            meter.dispatchTouchEvent(MotionEvent.obtain(now, now, action, meter.getWidth() / 2f, 0, 0));
        }
        ((ViewGroup) activity.findViewById(R.id.rg_load_switch)).getChildAt(loadSwitch).performClick();
        // The click toggles the sleep switch; the first test's frame and the reopened page both
        // show it on.
        activity.findViewById(R.id.sw_device_sleep).performClick();
        ((EditText) activity.findViewById(R.id.delay_time_of_switching_light).findViewById(R.id.et)).setText(delay);
    }
}
