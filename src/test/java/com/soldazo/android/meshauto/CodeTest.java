/*
 * Drives the identification-code pages of a connected IndexActivity through Robolectric and checks
 * shown text, toasts, the stored code and the hex the device received. Each test launches the app
 * against a ControllerStandIn and then opens CodeActivity or AppCodeActivity through
 * ScreenSteps.page. The helpers chain: open gives a page's root view, openAppCode reaches the app
 * code page through the code page's phone_code row, and confirm types into that page and returns
 * the toast its confirm button raises. State passes between pages only through the OLD_PHONE_CODE
 * preference and the UserCodeDao table.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.bean.CodeBean;
import com.soldazo.android.meshauto.dao.UserCodeDao;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J8: the identification-code page shows the app's code and the code-change history; the app
 * code page sets a new code that every later message carries.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeTest {

    /**
     * Callers pass 0 for navItem when a tap or a back step has already led to the wanted page, as
     * in openAppCode and the back check.
     */
    private static View open(final IndexActivity activity, final int navItem, final Class<? extends Fragment> type) {
        return ScreenSteps.page(activity, navItem, type).getView();
    }

    /**
     * The found view is cast to TextView, so id must name a TextView or a subclass. A missing id
     * gives null and then a NullPointerException on getText.
     */
    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the code page, opens the app code page. */
    private static View openAppCode(final IndexActivity activity) {
        // The phone_code tap is what moves to AppCodeActivity, so the next line fetches it with
        // navItem 0 instead of a drawer item.
        open(activity, R.id.nav_pwdcode, CodeActivity.class).findViewById(R.id.phone_code).performClick();
        return open(activity, 0, AppCodeActivity.class);
    }

    /** Types the code, confirms it and returns the toast. */
    private static String confirm(final View appCode, final String code) {
        ((EditText) appCode.findViewById(R.id.app_code_input)).setText(code);
        // The text is set before the tap, so the returned toast is the page's verdict on exactly
        // this string.
        return ScreenSteps.toastAfterTap(appCode.findViewById(R.id.app_code_confirm));
    }

    @Test
    public void aNewCodeIsShownAndCarriedByLaterMessages() {
        AppLauncher.enableBluetoothAndLocation();
        // This device accepts only code 1234, so the real-time read near the end succeeds only if
        // the app's code really changed from the seeded 0000.
        final ControllerStandIn device = AppLauncher.deviceInRange(1234);
        final IndexActivity activity = AppLauncher.launchConnected(device);
        // Fresh install: the seeded code and no history.
        final View codePage = open(activity, R.id.nav_pwdcode, CodeActivity.class);
        assertEquals("0000", text(codePage, R.id.code_old_txt));
        assertEquals(0, ((RecyclerView) codePage.findViewById(R.id.recycler_view_codes)).getAdapter().getItemCount());

        // app_code_saved is the toast for an accepted code; the refusals are covered in the next
        // test.
        assertEquals(activity.getString(R.string.app_code_saved), confirm(openAppCode(activity), "1234"));

        // The code page, opened again, reads 1234 back, so the code was stored and not only shown
        // once.
        assertEquals("1234", text(open(activity, 0, CodeActivity.class), R.id.code_old_txt));
        // The device with code 1234 now answers the real-time read with its data.
        assertEquals(activity.getString(R.string.data_updatad), ScreenSteps.toastAfterTap(
                open(activity, R.id.nav_realtime_write, RealTimeParamActivity.class).findViewById(R.id.btn_read)));
        // getReceivedHex keeps frames in arrival order, so the last entry is the read request. It
        // ends in D204, which is 1234 (0x04D2) written low byte first; a read sent with code 0000
        // ends in 0000, as in CommonConfigurationReadTest.
        assertEquals("D00405000002D204", device.getReceivedHex().get(device.getReceivedHex().size() - 1));
    }

    @Test
    public void anEmptyOrNotFourDigitCodeIsRefusedAndBackReturnsToTheCodePage() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        final View appCode = openAppCode(activity);
        // Each confirm reuses the same page view: an empty field gets enter_code, while a code
        // that is too short or has a letter gets input_4_code.
        assertEquals(activity.getString(R.string.enter_code), confirm(appCode, ""));
        assertEquals(activity.getString(R.string.input_4_code), confirm(appCode, "123"));
        assertEquals(activity.getString(R.string.input_4_code), confirm(appCode, "12a4"));
        // None of the refused inputs reached OLD_PHONE_CODE, which still holds the seeded 0000.
        assertEquals("0000", SharedPreferencesUtil.getString("OLD_PHONE_CODE", ""));

        // Back leaves the app code page without saving, and the code page shows the unchanged
        // code.
        activity.onBackPressed();
        assertEquals("0000", text(open(activity, 0, CodeActivity.class), R.id.code_old_txt));
    }

    @Test
    public void historyShowsTheNewestChangeFirst() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        final UserCodeDao dao = new UserCodeDao();
        // Ids go in as 2, 3, 1, so neither insertion order nor its reverse matches the expected
        // list; only a descending order gives change 3, 2, 1.
        for (long id : new long[]{2, 3, 1}) {
            final CodeBean bean = new CodeBean();
            bean.setId(id);
            bean.setName("change " + id);
            // add must report success for every row, or the list check below would be testing a
            // partial table.
            assertTrue(dao.add(bean));
        }

        // The rows are added after launch but before the code page opens, so the list is built
        // from the table at opening time.
        final RecyclerView list = open(activity, R.id.nav_pwdcode, CodeActivity.class).findViewById(R.id.recycler_view_codes);

        assertEquals(Arrays.asList("change 3", "change 2", "change 1"), ScreenSteps.column(list, R.id.code_name));
    }
}
