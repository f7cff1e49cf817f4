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

import androidx.fragment.app.Fragment;

import com.soldazo.android.meshauto.viewmodels.ControlMeterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J4: the common-control read page, hosted by IndexActivity through switchFragment, reads the
 * device's common block (read type 03) into its disabled inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonConfigurationReadTest {

    private static void tapAndWait(final View root, final int button, final String toast) {
        root.findViewById(button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
    }

    private static int brightness(final View root) {
        return ((ControlMeterView) root.findViewById(R.id.progress_device_brightness)).getProgress();
    }

    private static boolean checked(final View root, final int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    private static SeekBar delay(final View root) {
        return root.findViewById(R.id.delay_time_of_switching_light).findViewById(R.id.sb);
    }

    @Test
    public void readShowsTheBlockTheLastCommonWriteStored() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);
        // The read page opens on the saved form (defaults here), then the home page writes.
        final CommonConfigurationReadFragment page = new CommonConfigurationReadFragment();
        activity.switchFragment(page, new Bundle(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        View home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonConfigurationWriteFragment && f.isVisible())
                home = f.getView();
        }
        ((ControlMeterView) home.findViewById(R.id.progress_device_brightness)).setValue(60);
        home.findViewById(R.id.radioButton2).performClick();
        home.findViewById(R.id.sw_device_sleep).performClick();
        delay(home).setProgress(45);
        tapAndWait(home, R.id.btn_send, activity.getString(R.string.send_success));

        activity.switchFragment(page, new Bundle(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        final View root = page.getView();
        assertEquals(100, brightness(root));
        tapAndWait(root, R.id.btn_read, activity.getString(R.string.data_updatad));

        assertEquals("D004050000030000", device.getReceivedHex().get(device.getReceivedHex().size() - 1));
        assertEquals(60, brightness(root));
        assertTrue(checked(root, R.id.radioButton2));
        assertFalse(checked(root, R.id.radioButton3));
        assertTrue(checked(root, R.id.sw_device_sleep));
        assertEquals(45, delay(root).getProgress());
        assertFalse(root.findViewById(R.id.progress_device_brightness).isEnabled());
        assertFalse(root.findViewById(R.id.radioButton2).isEnabled());
        assertFalse(root.findViewById(R.id.sw_device_sleep).isEnabled());
        assertFalse(delay(root).isEnabled());
        assertTrue(root.findViewById(R.id.btn_read).isEnabled());
    }

    @Test
    public void aCodeTheDeviceRefusesShowsItsTextAndKeepsTheInputs() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = new ControllerStandIn(AppLauncher.DEVICE_ADDRESS, AppLauncher.DEVICE_NAME,
                AppLauncher.DEVICE_RSSI, AppLauncher.DEVICE_UNICAST, 1234);
        device.comeIntoRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);
        final CommonConfigurationReadFragment page = new CommonConfigurationReadFragment();
        activity.switchFragment(page, new Bundle(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        tapAndWait(page.getView(), R.id.btn_read, activity.getString(R.string.package_code_error));

        assertEquals(100, brightness(page.getView()));
        assertTrue(checked(page.getView(), R.id.radioButton3));
        assertTrue(page.getView().findViewById(R.id.btn_read).isEnabled());
    }
}
