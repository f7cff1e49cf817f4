/*
 * Tests the find action, which sends one D1 frame carrying the app's code to the device; the
 * device then blinks and answers. The first test sends from the connected-device card and then
 * from the device's scanner row, and counts the blinks through getFindCount. The second test goes
 * through the refusals in order: no link, no stored code, and then a code the device does not
 * accept.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * J2: on the scanner page, the connected-device card and a row's find action send D1 with the
 * identification code to the device, which blinks and answers; without a connection or a code the
 * app says so instead of sending.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Test
    public void cardAndRowFindTheConnectedDevice() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);
        ScreenSteps.openScannerPage(activity);

        activity.findViewById(R.id.group_container_card).performClick();
        // The sending toast shows at the tap, before any looper time has passed.
        assertEquals(activity.getString(R.string.sending), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Code "0000" (the splash screen's default) to the device's unicast address.
        assertEquals(Collections.singletonList("D10405000000"), device.getReceivedHex());
        // getFindCount counts the blinks, and the row tap below brings it to 2.
        assertEquals(1, device.getFindCount());
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());

        ScreenSteps.scannerRow(activity, device.getAddress()).findViewById(R.id.device_find).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, device.getFindCount());
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saysSoWithoutConnectionOrCodeAndShowsACodeError() {
        AppLauncher.enableBluetoothAndLocation();
        // Listed, but too weak for the app to connect to.
        final ControllerStandIn device = new ControllerStandIn(AppLauncher.DEVICE_ADDRESS, AppLauncher.DEVICE_NAME,
                -104, AppLauncher.DEVICE_UNICAST);
        device.comeIntoRange();
        final IndexActivity activity = AppLauncher.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreenSteps.openScannerPage(activity);

        activity.findViewById(R.id.group_container_card).performClick();
        // With nothing linked, the card and the row give different texts:
        // disconnected_network_rationale and connected_find_device.
        assertEquals(activity.getString(R.string.disconnected_network_rationale), ShadowToast.getTextOfLatestToast());
        ScreenSteps.scannerRow(activity, device.getAddress()).findViewById(R.id.device_find).performClick();
        assertEquals(activity.getString(R.string.connected_find_device), ShadowToast.getTextOfLatestToast());

        // Raising the signal to -60 dBm lets the app connect on its own.
        device.setRssi(-60);
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.isConnected(activity), Duration.ofSeconds(30)));
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "");
        activity.findViewById(R.id.group_container_card).performClick();
        // An empty code is refused before anything is sent.
        assertEquals(activity.getString(R.string.no_setting_code), ShadowToast.getTextOfLatestToast());

        // A code that is not the device's (0): the device answers D3 04 05 FE FE and does not blink.
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "1234");
        activity.findViewById(R.id.group_container_card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This is the only frame the device got, so both earlier refusals sent nothing. D204 is
        // 1234 (0x04D2) written low byte first, where the first test's frame had 0000.
        assertEquals(Collections.singletonList("D1040500D204"), device.getReceivedHex());
        assertEquals(0, device.getFindCount());
        assertEquals(activity.getString(R.string.package_code_error), ShadowToast.getTextOfLatestToast());
    }
}
