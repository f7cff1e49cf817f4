package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.soldazo.android.meshauto.utils.CircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the real-time page reads the device's readings (read type 02) and shows them scaled and
 * labelled.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeParamTest {

    /** Opens the page from the side menu, taps read and checks the toast. */
    private static View read(final IndexActivity activity, final int toast) {
        // Returns the page's root view so the rows can be read once the toast has appeared.
        final View root = ScreenSteps.page(activity, R.id.nav_realtime_write, RealTimeParamActivity.class).getView();
        assertEquals(activity.getString(toast), ScreenSteps.toastAfterTap(root.findViewById(R.id.btn_read)));
        return root;
    }

    /**
     * Every reading row keeps its value in a tv_value child, so the row id alone picks it.
     */
    private static String value(final View root, final int row) {
        return ((TextView) root.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void readShowsTheDeviceReadingsScaledAndLabelled() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        // The readings are set before launch so they are in place when the request arrives.
        device.setRealTimeValue(71, 5678);
        device.setRealTimeValue(77, -12);
        device.setRealTimeValue(83, 4);
        device.setRealTimeValue(84, 42);
        device.setRealTimeValue(85, 1264);
        device.setRealTimeValue(86, 1234);
        device.setRealTimeValue(88, 1);
        device.setRealTimeValue(89, 1250);
        device.setRealTimeValue(90, 230);
        device.setRealTimeValue(91, 5);
        device.setRealTimeValue(94, 150);
        final IndexActivity activity = AppLauncher.launchConnected(device);

        final View root = read(activity, R.string.data_updatad);

        // Read request type 02 with the app's code "0000".
        assertEquals("D004050000020000", device.getReceivedHex().get(device.getReceivedHex().size() - 1));
        // 5678 in tenths gives 567.8 and 1264 in hundredths gives 12.64; -12 is shown unscaled.
        assertEquals("567.8Wh", value(root, R.id.in_p71));
        assertEquals("-12℃", value(root, R.id.in_p77));
        assertEquals("12.64V", value(root, R.id.in_p85));
        // Energy in tenths, shown in KWh (divided by ten once more).
        assertEquals("12.34KWh", value(root, R.id.in_p86));
        // 1250 shows as 12.5 without a trailing zero, and 230 as 2.3.
        assertEquals("12.5V", value(root, R.id.in_p89));
        assertEquals("2.3A", value(root, R.id.in_p90));
        // The power row is not read but derived: 12.5 V x 2.3 A = 28.75 W.
        assertEquals("28.75W", value(root, R.id.in_p90_1));
        assertEquals("1.5A", value(root, R.id.in_p94));
        assertEquals(activity.getString(R.string.load_current),
                ((TextView) root.findViewById(R.id.in_p94).findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("42%", value(root, R.id.in_p84));
        // The same percentage also sets the circular progress bar.
        assertEquals(42, ((CircleProgressBar) root.findViewById(R.id.cpb_test1)).getProgress());
        final String overVoltage = activity.getString(R.string.overpressure);
        // Status value 4 is shown as text, both in its row and in the separate tip view.
        assertEquals(overVoltage, value(root, R.id.in_p83));
        assertEquals(overVoltage, ((TextView) root.findViewById(R.id.txt_p83_tip)).getText().toString());
        assertEquals(activity.getString(R.string.light_intensity), value(root, R.id.in_p88));
        assertEquals(activity.getString(R.string.overload_protection), value(root, R.id.in_p91));
        // The button is enabled again once the reply has been handled.
        assertTrue(root.findViewById(R.id.btn_read).isEnabled());
    }

    @Test
    public void aCodeTheDeviceRefusesShowsItsTextAndKeepsTheReadings() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange(1234));

        final View root = read(activity, R.string.package_code_error);

        // 0.0V is the row's text without data, so the refused reply changed nothing.
        assertEquals("0.0V", value(root, R.id.in_p85));
        assertTrue(root.findViewById(R.id.btn_read).isEnabled());
        assertEquals(activity.getString(R.string.param_read), ((TextView) root.findViewById(R.id.btn_read)).getText().toString());
    }
}
