/*
 * Checks the network settings page against the mesh network's selected provisioner. shown reads a
 * row's text, and enter taps a row, takes the newest dialog from the page's child fragments and
 * submits each value with OK. A valid value closes the dialog and changes the provisioner, and the
 * change is still there after a restart. An address change also drops the link, which the app then
 * restores. An invalid value leaves the dialog open with an error on its TextInputLayout and
 * leaves the provisioner as it was.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.Provisioner;

/**
 * J9: the network settings page shows the provisioner's unicast address and default TTL, and its
 * dialogs change them in the network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingTest {

    private static Fragment open(final IndexActivity activity) {
        return ScreenSteps.page(activity, R.id.nav_networksetting, NetworkSettingProvisionerActivity.class);
    }

    private static String shown(final Fragment page, final int row) {
        return ((TextView) page.getView().findViewById(row).findViewById(R.id.text)).getText().toString();
    }

    /** Taps the row, types each value in its dialog and taps OK; returns the dialog. */
    private static AlertDialog enter(final Fragment page, final int row, final String... values) {
        page.getView().findViewById(row).performClick();
        // Idling lets the dialog fragment be added before the child fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        final List<Fragment> dialogs = page.getChildFragmentManager().getFragments();
        // The dialog is taken as the last child fragment, the one this tap added.
        final AlertDialog dialog = (AlertDialog) ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog();
        // Several values go into one dialog; that works only while each value is refused and the
        // dialog stays open.
        for (String value : values) {
            ((EditText) dialog.findViewById(R.id.text_input)).setText(value);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    private static CharSequence error(final AlertDialog dialog) {
        return ((TextInputLayout) dialog.findViewById(R.id.text_input_layout)).getError();
    }

    @Test
    public void newAddressAndTtlAreShownAndKeptForANewStart() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        final Fragment page = open(activity);
        assertEquals("0x0001", shown(page, R.id.container_unicast));
        assertEquals("5", shown(page, R.id.container_ttl));

        // The TTL is changed first, because the address change after it drops the link.
        enter(page, R.id.container_ttl, "9");
        enter(page, R.id.container_unicast, "0123");

        assertEquals("9", shown(page, R.id.container_ttl));
        assertEquals("0x0123", shown(page, R.id.container_unicast));
        // prover_edit_address is the toast raised for the address change.
        assertEquals(activity.getString(R.string.prover_edit_address), ShadowToast.getTextOfLatestToast());
        // The page dropped the link; the device advertises again and the app connects on its own.
        assertFalse(AppLauncher.isConnected(activity));
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.isConnected(activity), Duration.ofSeconds(30)));

        // A new start of the app loads the network with the changes.
        AppLauncher.restart();
        final Fragment restarted = open(AppLauncher.launch().get());
        assertEquals("9", shown(restarted, R.id.container_ttl));
        assertEquals("0x0123", shown(restarted, R.id.container_unicast));
    }

    @Test
    public void anAddressOrTtlTheMeshDoesNotAllowIsRefused() {
        AppLauncher.enableBluetoothAndLocation();
        final IndexActivity activity = AppLauncher.launchConnected(AppLauncher.deviceInRange());
        final Fragment page = open(activity);
        final Provisioner provisioner = activity.mViewModel.getMeshManagerApi().getMeshNetwork().getSelectedProvisioner();

        // Both 1 and 128 are refused, and the dialog stays open after each OK.
        AlertDialog dialog = enter(page, R.id.container_ttl, "1", "128");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ttl_dialog_invalid), String.valueOf(error(dialog)));
        // Cancel closes the TTL dialog before the address dialog opens.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // 0000 and 8001 both fall outside the Bluetooth mesh unicast range of 0x0001 to 0x7FFF and
        // get provisioner_address_dialog_invalid.
        dialog = enter(page, R.id.container_unicast, "0000", "8001");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.provisioner_address_dialog_invalid), String.valueOf(error(dialog)));
        // The connected node's address is a unicast address, but taken.
        ((EditText) dialog.findViewById(R.id.text_input)).setText("0005");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        // A taken address also gets an error, though the test does not fix its text.
        assertNotNull(error(dialog));

        // The provisioner, fetched before the dialogs, still has address 0x0001 and TTL 5.
        assertEquals(Integer.valueOf(0x0001), provisioner.getProvisionerAddress());
        assertEquals(5, provisioner.getGlobalTtl());
        assertEquals("0x0001", shown(page, R.id.container_unicast));
        assertEquals("5", shown(page, R.id.container_ttl));
        // No toast was raised at all, so none of the refused values was applied.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
