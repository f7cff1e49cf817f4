package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.soldazo.android.meshauto.bean.CodeBean;
import com.soldazo.android.meshauto.dao.UserCodeDao;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J8: the identification-code page shows the app's code and the code-change history; the app
 * code page sets a new code that every later message carries.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeTest {

    private static View open(final IndexActivity activity, final int navItem, final Class<? extends Fragment> type) {
        if (navItem != 0)
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible())
                return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the app code page from the code page and confirms the typed code. */
    private static void enterCode(final IndexActivity activity, final View codePage, final String... codes) {
        codePage.findViewById(R.id.phone_code).performClick();
        final View appCode = open(activity, 0, AppCodeActivity.class);
        for (String code : codes) {
            ((EditText) appCode.findViewById(R.id.app_code_input)).setText(code);
            appCode.findViewById(R.id.app_code_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewCodeIsShownAndCarriedByLaterMessages() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = new ControllerStandIn(AppLauncher.DEVICE_ADDRESS, AppLauncher.DEVICE_NAME,
                AppLauncher.DEVICE_RSSI, AppLauncher.DEVICE_UNICAST, 1234);
        device.comeIntoRange();
        final IndexActivity activity = AppLauncher.launchConnected(device);

        // Fresh install: the seeded code and no history.
        View codePage = open(activity, R.id.nav_pwdcode, CodeActivity.class);
        assertEquals("0000", text(codePage, R.id.code_old_txt));
        assertEquals(0, ((RecyclerView) codePage.findViewById(R.id.recycler_view_codes)).getAdapter().getItemCount());

        enterCode(activity, codePage, "1234");

        assertEquals(activity.getString(R.string.app_code_saved), ShadowToast.getTextOfLatestToast());
        codePage = open(activity, 0, CodeActivity.class);
        assertEquals("1234", text(codePage, R.id.code_old_txt));
        // The device with code 1234 now answers the real-time read with its data.
        open(activity, R.id.nav_realtime_write, RealTimeParamActivity.class).findViewById(R.id.btn_read).performClick();
        final String updated = activity.getString(R.string.data_updatad);
        assertTrue(AppLauncher.idleUntil(() -> updated.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        assertEquals("D00405000002D204", device.getReceivedHex().get(device.getReceivedHex().size() - 1));
    }

    @Test
    public void anEmptyOrNotFourDigitCodeIsRefusedAndBackReturnsToTheCodePage() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        enterCode(activity, open(activity, R.id.nav_pwdcode, CodeActivity.class), "");
        assertEquals(activity.getString(R.string.enter_code), ShadowToast.getTextOfLatestToast());
        final View appCode = open(activity, 0, AppCodeActivity.class);
        for (String code : new String[]{"123", "12a4"}) {
            ShadowToast.reset();
            ((EditText) appCode.findViewById(R.id.app_code_input)).setText(code);
            appCode.findViewById(R.id.app_code_confirm).performClick();
            assertEquals(activity.getString(R.string.input_4_code), ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0000", SharedPreferencesUtil.getString("OLD_PHONE_CODE", ""));

        activity.onBackPressed();
        assertEquals("0000", text(open(activity, 0, CodeActivity.class), R.id.code_old_txt));
    }

    @Test
    public void historyShowsTheNewestChangeFirst() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        final UserCodeDao dao = new UserCodeDao();
        for (long id : new long[]{1_700_000_002_000L, 1_700_000_003_000L, 1_700_000_001_000L}) {
            final CodeBean bean = new CodeBean();
            bean.setId(id);
            bean.setName("change " + id);
            bean.setCode("1234");
            bean.setOldcode("0000");
            bean.setType(1);
            bean.setMac(AppLauncher.DEVICE_ADDRESS);
            assertTrue(dao.add(bean));
        }

        final RecyclerView list = open(activity, R.id.nav_pwdcode, CodeActivity.class).findViewById(R.id.recycler_view_codes);

        assertEquals(3, list.getChildCount());
        assertEquals("change 1700000003000", text(list.getChildAt(0), R.id.code_name));
        assertEquals("change 1700000002000", text(list.getChildAt(1), R.id.code_name));
        assertEquals("change 1700000001000", text(list.getChildAt(2), R.id.code_name));
    }
}
