/*
 * Covers finding and connecting to devices. Each test puts one or more ControllerStandIn devices
 * in range, each with an address, name, RSSI and unicast address, launches IndexActivity, and
 * idles the main looper until the view model reports the wanted link. The checks read the
 * connected node from mViewModel, the mesh network's node list, the toolbar menu, and the scanner
 * page rows fetched through ScreenSteps. isConnectedTo needs both sides to agree, the app's
 * connected node and the device's own link state. text is shared with the other tests in the
 * package.
 */
package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J1: the splash screen leads to IndexActivity, which finds the device, connects to it on its own
 * and shows the connected state; the scanner page lists the devices, connects to the tapped one,
 * shows the connected card and restarts the scan on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void indexActivityConnectsToTheDeviceInRangeOnItsOwn() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();

        final IndexActivity activity = AppLauncher.launchConnected(device);

        // The device has a link, and the app set the proxy filter on it (answered from 0x0005).
        assertTrue(device.isConnected());
        // The connected node's address, name and unicast address must all match the constants the
        // device was created with.
        final ExtendedBluetoothDevice connected = activity.mViewModel.getConnectedMeshNode().getValue();
        assertNotNull(connected);
        assertEquals(AppLauncher.DEVICE_ADDRESS, connected.getAddress());
        assertEquals(AppLauncher.DEVICE_NAME, connected.getName());
        assertEquals(AppLauncher.DEVICE_UNICAST, connected.getUnicaseAddress());

        // The options menu switched to its disconnect form.
        final Menu menu = ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_disconnect));
        assertNull(menu.findItem(R.id.action_connect_icon));
        assertEquals(activity.getString(R.string.action_connected), menu.findItem(R.id.action_connect).getTitle().toString());

        // With the link up, the view model no longer reports a connection in progress.
        assertFalse(activity.mViewModel.isConnecting());

        // The connected node is recorded in the network with its unicast address.
        ProvisionedMeshNode node = null;
        for (ProvisionedMeshNode n : activity.mViewModel.getMeshManagerApi().getMeshNetwork().getNodes()) {
            // The MAC is compared ignoring case, so the match does not depend on the letter case
            // each side stores.
            if (AppLauncher.DEVICE_ADDRESS.equalsIgnoreCase(n.getMac()))
                node = n;
        }
        assertNotNull(node);
        assertEquals(AppLauncher.DEVICE_UNICAST, node.getUnicastAddress());
    }

    @Test
    public void scannerPageListsDevicesConnectsToTheTappedOneAndRestartsTheScan() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn first = AppLauncher.deviceInRange();
        // At -75 dBm this second device is also stronger than -100 dBm, so either device may be
        // the one taken first.
        final ControllerStandIn second = new ControllerStandIn("C8:47:8C:D2:61:0E", "Soldazo SL-D2", -75, 0x0009);
        second.comeIntoRange();
        final IndexActivity activity = AppLauncher.launchConnected(first);
        // Both are stronger than -100 dBm: the app took one of them; the user wants the other.
        final ControllerStandIn other = first.isConnected() ? second : first;
        final ControllerStandIn taken = first.isConnected() ? first : second;

        ScreenSteps.openScannerPage(activity);
        assertEquals(activity.getString(R.string.add_connection_device), text(activity.findViewById(R.id.tv_title)));
        assertEquals("Soldazo SL-C1", text(ScreenSteps.scannerRow(activity, first.getAddress()).findViewById(R.id.device_name)));
        // -58 dBm is the RSSI that deviceInRange gives the first device.
        assertEquals("-58 dBm", text(ScreenSteps.scannerRow(activity, first.getAddress()).findViewById(R.id.device_rssi)));
        assertEquals("-75 dBm", text(ScreenSteps.scannerRow(activity, second.getAddress()).findViewById(R.id.device_rssi)));
        // The linked device's row has a ColorDrawable background, which sets it apart from the
        // other rows.
        assertTrue(ScreenSteps.scannerRow(activity, taken.getAddress()).getBackground() instanceof ColorDrawable);

        // Tapping the other row opens a ProgressDialog whose message is add_connection_device, a
        // colon and the tapped address.
        ScreenSteps.scannerRow(activity, other.getAddress()).performClick();
        final ProgressDialog connecting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.add_connection_device) + ": " + other.getAddress(),
                shadowOf(connecting).getMessage().toString());
        // Up to 20 s of looper time for the switch; by then the old link has dropped and the
        // dialog has closed.
        assertTrue(AppLauncher.idleUntil(() -> isConnectedTo(activity, other), Duration.ofSeconds(20)));
        assertFalse(taken.isConnected());
        assertFalse(connecting.isShowing());
        assertEquals(other.getUnicastAddress(), activity.mViewModel.getConnectedMeshNode().getValue().getUnicaseAddress());

        // Refresh: the scan stops (a device coming into range now is not seen) and starts again
        // 2 s later; then the connected device's card shows.
        final Menu menu = ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.action_refresh_device));
        // While the scan is stopped, refresh shows a dialog with the refresh text.
        assertEquals(activity.getString(R.string.refresh),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        final ControllerStandIn third = new ControllerStandIn("C8:47:8C:E5:70:1A", "Soldazo GW", -66, 0x000B);
        third.comeIntoRange();
        // At 1.5 s the scan has not restarted, so the third device, in range since the refresh,
        // has no row yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(ScreenSteps.scannerRow(activity, third.getAddress()));
        // Four more seconds pass the 2 s restart, and the third device is now listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Soldazo GW", text(ScreenSteps.scannerRow(activity, third.getAddress()).findViewById(R.id.device_name)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.device_connected_container).getVisibility());
        assertEquals(other.getName(), text(activity.findViewById(R.id.connected_device_name)));
        assertEquals(other.getAddress(), text(activity.findViewById(R.id.connected_device_address)));
        // The MAC's 4th octet gives the type: A1 -> 3.2V/6.4V controller, D2 -> 12V/24V all-in-one.
        assertEquals(other == first ? "3.2V/6.4V controller" : "12V/24V all-in-one",
                text(activity.findViewById(R.id.connected_device_type)));
        // Signal level polled from the link: (rssi + 127) * 100 / 147.
        final int level = ((ImageView) activity.findViewById(R.id.connected_rssi)).getDrawable().getLevel();
        // Worked example: at -58 dBm, 100 * 69 / 147 = 46.9, which the cast truncates to 46; at
        // -75 dBm, 100 * 52 / 147 = 35.4, giving 35.
        assertEquals((int) (100 * (other.getRssi() + 127) / 147f), level);
    }

    @Test
    public void theScannerPageOutlivesARefreshAndALostLinkWhenTheScreenIsRecreated() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();
        // The controller is kept so the screen can be recreated; screen.get() is read again after
        // each recreate because a new activity object replaces the old one.
        final ActivityController<IndexActivity> screen = AppLauncher.launch();
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.isConnected(screen.get()), Duration.ofSeconds(30)));
        ScreenSteps.openScannerPage(screen.get());
        // Four seconds let the scanner page's first scan fill before the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Refresh, and the screen turned within the 2 s the scan waits to restart.
        final Menu menu = ((Toolbar) screen.get().findViewById(R.id.tool_bar)).getMenu();
        screen.get().onOptionsItemSelected(menu.findItem(R.id.action_refresh_device));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Recreating 500 ms after the refresh falls inside the 2 s wait before the scan restarts;
        // the 3 s idle that follows lets that wait end on the new screen.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The link is lost, then the screen is turned again: its signal reading is from before.
        device.goOutOfRange();
        // Going out of range ends the link, and the app has up to 10 s of looper time to notice.
        assertTrue(AppLauncher.idleUntil(() -> !AppLauncher.isConnected(screen.get()), Duration.ofSeconds(10)));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The twice-recreated screen must not report a link from its older reading.
        assertFalse(AppLauncher.isConnected(screen.get()));
    }

    @Test
    public void takesTheFirstDeviceStrongerThanMinus100AndMovesWhenItFallsBelow() {
        AppLauncher.enableBluetoothAndLocation();
        // At -104 dBm the device is below -100 dBm, so two seconds after launch it is still not
        // linked.
        final ControllerStandIn weak = new ControllerStandIn("C8:47:8C:B3:52:0C", "Soldazo SL-B3", -104, 0x0007);
        weak.comeIntoRange();
        final IndexActivity activity = AppLauncher.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(weak.isConnected());

        // Listed second, but the first stronger than -100 dBm.
        final ControllerStandIn device = AppLauncher.deviceInRange();
        assertTrue(AppLauncher.idleUntil(() -> isConnectedTo(activity, device), Duration.ofSeconds(30)));
        assertFalse(weak.isConnected());

        // Swapping the levels puts the linked device below -100 dBm and the other above it, and
        // the app moves its link to the stronger one.
        weak.setRssi(-80);
        device.setRssi(-103);
        assertTrue(AppLauncher.idleUntil(() -> isConnectedTo(activity, weak), Duration.ofSeconds(30)));
        assertFalse(device.isConnected());
        // 0x0007 is the unicast address the weak device was created with.
        assertEquals(0x0007, activity.mViewModel.getConnectedMeshNode().getValue().getUnicaseAddress());
    }

    @Test
    public void theScannerPageShowsWhatIsMissingAndOffersToTurnItOn() {
        // newProcess is used instead of enableBluetoothAndLocation, so the page starts without
        // location permission, and Bluetooth is turned off as well.
        AppLauncher.newProcess();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        final IndexActivity activity = AppLauncher.launch().get();
        final DeviceScannerActivity page = ScreenSteps.page(activity, 0, DeviceScannerActivity.class);
        assertEquals(activity.getString(R.string.add_connection_device), text(activity.findViewById(R.id.tv_title)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_location_permission).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_grant_location_permission).getVisibility());
        // While location is missing, the Bluetooth-off panel stays hidden; it shows only after the
        // grant below.
        assertEquals(View.GONE, activity.findViewById(R.id.bluetooth_off).getVisibility());

        // The user grants location; Bluetooth is still off.
        activity.findViewById(R.id.action_grant_location_permission).performClick();
        // Robolectric does not answer a permission request, so the test grants the permissions on
        // the application and calls onRequestPermissionsResult itself with request code 1022.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        page.onRequestPermissionsResult(1022, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.no_location_permission).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bluetooth_off).getVisibility());
        activity.findViewById(R.id.action_enable_bluetooth).performClick();
        // The enable button starts the system's ACTION_REQUEST_ENABLE activity for a result, which
        // the test reads from the shadow instead of answering it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    static boolean isConnectedTo(final IndexActivity activity, final ControllerStandIn device) {
        final ExtendedBluetoothDevice connected = activity.mViewModel.getConnectedMeshNode().getValue();
        // All four conditions must hold, so a device that still reports a link while the app shows
        // another device fails the check.
        return AppLauncher.isConnected(activity) && connected != null
                && device.getAddress().equals(connected.getAddress()) && device.isConnected();
    }

    static String text(final View view) {
        // Throws ClassCastException if the view is not a TextView; the Button passed by the other
        // tests is a TextView.
        return ((TextView) view).getText().toString();
    }
}
