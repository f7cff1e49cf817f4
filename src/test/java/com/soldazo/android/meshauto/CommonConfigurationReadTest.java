/*
 * Checks that the read-only common-control page loads the device's common block when its read
 * button is tapped. open hosts a fresh CommonConfigurationReadFragment in a connected
 * IndexActivity and returns its view. Each test taps read, compares the toast with a string
 * resource, and then inspects the frame the device received and the page's inputs through
 * brightness and checked. The second test shows that a refused code leaves every input at its
 * starting value.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.soldazo.android.meshauto.viewmodels.ControlMeterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J4: the common-control read page, hosted by IndexActivity through switchFragment, reads the
 * device's common block (read type 03) into its disabled inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonConfigurationReadTest {

    private static View open(final ControllerStandIn device) {
        final IndexActivity activity = AppLauncher.launchConnected(device);
        final CommonConfigurationReadFragment page = new CommonConfigurationReadFragment();
        activity.switchFragment(page, new Bundle(), 0);
        // Draining the main looper lets the fragment transaction run, so getView returns the
        // page's view and not null.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    private static int brightness(final View root) {
        // The meter starts at 100 before any read, which both tests check as the value the read
        // either replaces or leaves alone.
        return ((ControlMeterView) root.findViewById(R.id.progress_device_brightness)).getProgress();
    }

    private static boolean checked(final View root, final int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    @Test
    public void readShowsTheDevicesCommonBlock() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        // The device's values are set before the app connects, so the read returns 60, 1, 1, 45
        // and not the device's starting state. The load-switch value 1 shows on the page as
        // radioButton2 checked and radioButton3 not.
        device.setCommonControl(60, 1, 1, 45);
        final View root = open(device);
        assertEquals(100, brightness(root));

        assertEquals(root.getContext().getString(R.string.data_updatad), ScreenSteps.toastAfterTap(root.findViewById(R.id.btn_read)));

        // Exactly one frame went out, the read request itself; the page sent nothing when it
        // opened.
        assertEquals(List.of("D004050000030000"), device.getReceivedHex());
        assertEquals(60, brightness(root));
        assertTrue(checked(root, R.id.radioButton2));
        assertFalse(checked(root, R.id.radioButton3));
        assertTrue(checked(root, R.id.sw_device_sleep));
        final SeekBar delay = root.findViewById(R.id.delay_time_of_switching_light).findViewById(R.id.sb);
        assertEquals(45, delay.getProgress());
        // After the read every input stays disabled, so the page only displays values; the read
        // button alone stays usable.
        assertFalse(root.findViewById(R.id.progress_device_brightness).isEnabled());
        assertFalse(root.findViewById(R.id.radioButton2).isEnabled());
        assertFalse(delay.isEnabled());
        assertFalse(root.findViewById(R.id.delay_time_of_switching_light).findViewById(R.id.et).isEnabled());
        assertTrue(root.findViewById(R.id.btn_read).isEnabled());
    }

    @Test
    public void aCodeTheDeviceRefusesShowsItsTextAndKeepsTheInputs() {
        AppLauncher.enableBluetoothAndLocation();
        // The device wants code 1234 while the app still has its default 0000, so the device
        // refuses the read.
        final View root = open(AppLauncher.deviceInRange(1234));

        assertEquals(root.getContext().getString(R.string.package_code_error), ScreenSteps.toastAfterTap(root.findViewById(R.id.btn_read)));

        // On the code error the inputs keep their starting values: brightness 100 and radioButton3
        // checked.
        assertEquals(100, brightness(root));
        assertTrue(checked(root, R.id.radioButton3));
        assertTrue(root.findViewById(R.id.btn_read).isEnabled());
    }
}
