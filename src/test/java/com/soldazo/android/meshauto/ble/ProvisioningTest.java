/*
 * Robolectric tests of provisioning through ScannerActivity, covering success, address allocation,
 * the OOB choice, refusal, and what is shown when permission or Bluetooth is missing. openScanner
 * starts the scanner the way the node list does, and tapDevice waits for a device's row and taps
 * it. awaitDialog and awaitConfigured poll the fragment manager through find until a dialog type
 * appears and the scanner finishes. network reaches the MeshNetwork through the scanner's own
 * ScannerViewModel, so checks read the network the scanner writes to. Each ControllerStandIn keeps
 * what it received, such as its provisioned state, authentication method, unicast address, keys
 * and bindings, and the tests compare that with the network and the result intent.
 */
package com.soldazo.android.meshauto.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.ControllerStandIn;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScreenSteps;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.device.DeviceActivity;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigurationComplete;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentProvisioningFailedError;
import com.soldazo.android.meshauto.dialog.DialogFragmentSelectOOBType;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J13: the node list's "add device" opens ScannerActivity, which lists the unprovisioned devices
 * in range, provisions the tapped one and returns it; then the rules it rests on: the address
 * block of a multi-element node, the OOB choice, a refused provisioning and the views shown for
 * what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {

    /**
     * Address and name of the device most tests provision. The name must reappear as the node's
     * name.
     */
    private static final String ADDRESS = "C8:47:8C:A2:10:01";
    private static final String NAME = "Soldazo SL-C2";

    @Test
    public void addDeviceProvisionsTheTappedDeviceAndTheNodeListShowsIt() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = new ControllerStandIn(ADDRESS, NAME, -60, 0);
        device.comeIntoRange();
        final DeviceActivity nodes = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        nodes.findViewById(R.id.connection_device_text).performClick();
        final ShadowActivity.IntentForResult request = shadowOf(nodes).getNextStartedActivityForResult();
        final ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request.intent).setup().get();
        final Toolbar toolbar = scanner.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // The toolbar title shows that the scanner was opened in add mode.
        assertEquals(scanner.getString(R.string.title_scanner_add), toolbar.getTitle().toString());

        tapDevice(scanner, ADDRESS);
        // It offers no OOB: no choice is asked for, provisioning runs to the complete dialog; the
        // app reconnects to the new node as a proxy and configures it, then the scanner ends.
        awaitConfigured(scanner);
        // A device offering no OOB must never bring up the OOB choice.
        assertNull(find(scanner, DialogFragmentSelectOOBType.class));
        final MeshNetwork network = network(scanner);
        assertTrue(device.isProvisioned());
        assertEquals(0, device.getAuthenticationMethod());
        assertEquals(0x0002, device.getUnicastAddress()); // the first address after the provisioner's
        // The device must hold the network's first net key and first app key, so both are compared
        // byte for byte.
        assertArrayEquals(network.getNetKey(0).getKey(), device.getNetKey());
        assertArrayEquals(network.getAppKey(0).getKey(), device.getAppKey(0));
        assertEquals(2, device.getNetworkTransmitCount());
        assertEquals(1, device.getNetworkIntervalSteps());

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        final Intent result = shadowOf(scanner).getResultIntent();
        // PROVISIONING_COMPLETED and EXTRA_DATA are how the node list learns that a node was added
        // and what it is.
        assertTrue(result.getBooleanExtra("PROVISIONING_COMPLETED", false));
        final ProvisionedMeshNode node = result.getParcelableExtra("EXTRA_DATA");
        assertEquals(0x0002, node.getUnicastAddress());
        assertEquals(NAME, node.getNodeName());
        assertEquals(2, node.getNetworkTransmitSettings().getNetworkTransmitCount());

        // Robolectric does not deliver results between activities on its own, so the scanner's
        // result is handed to the node list here.
        shadowOf(nodes).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // A bad result would show an error dialog, so none may be present.
        for (Fragment fragment : nodes.getSupportFragmentManager().getFragments())
            assertFalse(fragment instanceof DialogFragmentError);
        final RecyclerView list = nodes.findViewById(R.id.recycler_view_provisioned_nodes);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(NAME, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.node_name)).getText().toString());
        // The node has the MAC of the device it was provisioned from at once.
        assertEquals(ADDRESS, node.getMac());
        assertEquals(ADDRESS, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.node_mac)).getText().toString());

        // Its vendor model got app key 0 bound, so the row's find sends D1 and is answered.
        assertTrue(device.isBound(ControllerStandIn.VENDOR_MODEL_ID, 0));
        // node_hide_3 is the row's find action, and it only gets an answer because the app key was
        // bound to the vendor model.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.node_hide_3).performClick();
        assertTrue(AppLauncher.idleUntil(() -> device.getFindCount() == 1, Duration.ofSeconds(5)));
        // After the answer, one second on the looper lets the success snackbar appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(nodes.getString(R.string.send_success), ScreenSteps.snackbar(nodes));

        // A search by part of that MAC finds it.
        final EditText search = nodes.findViewById(R.id.et_search);
        // The search is lowercase while the MAC is uppercase, yet the row still matches. Matching
        // therefore ignores case and accepts part of the address.
        search.setText("a2:10");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aNextDeviceWithThreeElementsGetsTheFirstFreeBlockOfItsSize() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn first = new ControllerStandIn(ADDRESS, NAME, -60, 0);
        // This device reports three elements, so it needs three consecutive unicast addresses.
        final ControllerStandIn next = new ControllerStandIn("C8:47:8C:A2:10:02", "Soldazo SL-C3", -62, 0, 0, 3, 0, 0, 0, 0, 0);
        first.comeIntoRange();
        next.comeIntoRange();
        final ScannerActivity scanner = openScanner();
        tapDevice(scanner, ADDRESS);
        awaitConfigured(scanner);
        assertEquals(0x0002, first.getUnicastAddress());
        // A node known from before at 0x0004: 0x0003 is free, a block of three from there is not.
        final ExtendedBluetoothDevice known = new ExtendedBluetoothDevice(new ScanResult(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:47:8C:A1:00:04"), null, -70, 0), null);
        known.setName("Known");
        known.setUnicaseAddress(0x0004);
        // addNode puts the known node straight into the scanner's network, taking 0x0004 without
        // any provisioning.
        assertTrue(network(scanner).addNode(known, false));

        // The user adds the next device with a new scanner.
        final ScannerActivity again = openScanner();
        tapDevice(again, "C8:47:8C:A2:10:02");
        awaitConfigured(again);
        // Taken so far are 0x0002 and 0x0004. A block of three at 0x0003 would reach 0x0004, so
        // the first free block is 0x0005 to 0x0007.
        assertEquals(0x0005, next.getUnicastAddress());
        final ProvisionedMeshNode node = shadowOf(again).getResultIntent().getParcelableExtra("EXTRA_DATA");
        assertEquals(0x0005, node.getUnicastAddress());
        // Each element gets one address in the block, which is why the element keys are exactly
        // 0x0005, 0x0006 and 0x0007.
        assertEquals(new TreeSet<>(Arrays.asList(0x0005, 0x0006, 0x0007)), new TreeSet<>(node.getElements().keySet()));
    }

    @Test
    public void aDeviceOfferingOobWaitsForTheUsersChoiceAndGetsIt() {
        AppLauncher.enableBluetoothAndLocation();
        // It offers static OOB besides no OOB.
        final ControllerStandIn device = new ControllerStandIn(ADDRESS, NAME, -60, 0, 0, 1, 0x01, 0, 0, 0, 0);
        device.comeIntoRange();
        final ScannerActivity scanner = openScanner();

        tapDevice(scanner, ADDRESS);
        final DialogFragment choice = awaitDialog(scanner, DialogFragmentSelectOOBType.class);
        // Two seconds pass with the choice open, to show that nothing is sent to the device until
        // the user answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-1, device.getAuthenticationMethod());
        assertFalse(device.isProvisioned());

        final ListView items = ((AlertDialog) choice.getDialog()).getListView();
        // The static option is found by its label, so the test does not depend on the order of the
        // list.
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (scanner.getString(R.string.oob_type_static).equals(items.getAdapter().getItem(i).toString()))
                position = i;
        }
        // performItemClick goes through the list's click listener the same way a tap on that row
        // would.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        awaitDialog(scanner, DialogFragmentConfigurationComplete.class);
        // After the choice, the device records a different authentication method than with no OOB
        // and ends up provisioned.
        assertEquals(1, device.getAuthenticationMethod());
        assertTrue(device.isProvisioned());
    }

    @Test
    public void aRefusedProvisioningShowsTheFailedDialogAndReturnsNoNode() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = new ControllerStandIn(ADDRESS, NAME, -60, 0);
        device.failProvisioningWith(0x05); // Out of Resources
        device.comeIntoRange();
        final ScannerActivity scanner = openScanner();

        tapDevice(scanner, ADDRESS);
        final DialogFragment failed = awaitDialog(scanner, DialogFragmentProvisioningFailedError.class);
        // A refused provisioning must never reach the complete dialog.
        assertNull(find(scanner, DialogFragmentConfigurationComplete.class));
        assertFalse(device.isProvisioned());

        clickOk(failed);
        // Confirming the failure ends the scanner with RESULT_CANCELED, so the node list gets no
        // node, and it also drops the connection.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertFalse(device.isConnected());
        // The refused device must leave no node in the network.
        assertTrue(network(scanner).getNodes().isEmpty());
    }

    @Test
    public void theScannerShowsTheActionViewForWhatIsMissing() {
        AppLauncher.newProcess();
        // Location is not granted and Bluetooth is off, so both are missing at once.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        final ScannerActivity scanner = openScanner();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.no_location_permission).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.action_grant_location_permission).getVisibility());
        // While permission is missing, only the permission view is shown, even though Bluetooth is
        // also off.
        assertEquals(View.GONE, scanner.findViewById(R.id.bluetooth_off).getVisibility());

        // The user grants location; Bluetooth is still off.
        scanner.findViewById(R.id.action_grant_location_permission).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        scanner.onRequestPermissionsResult(1022, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, scanner.findViewById(R.id.no_location_permission).getVisibility());
        // With permission granted, the Bluetooth view takes over.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.bluetooth_off).getVisibility());

        scanner.findViewById(R.id.action_enable_bluetooth).performClick();
        // The enable action must ask the system to turn on Bluetooth through
        // ACTION_REQUEST_ENABLE.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(scanner).getNextStartedActivityForResult().intent.getAction());
    }

    /** The scanner, started as the node list starts it. */
    private static ScannerActivity openScanner() {
        // EXTRA_DATA_PROVISIONING_SERVICE set to true is what the node list sends, and it puts the
        // scanner in add mode.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class)
                .putExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
        final ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        // Idling lets the tasks posted during setup run before a test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    private static MeshNetwork network(final ScannerActivity scanner) {
        // A ViewModelProvider on the same activity returns the ScannerViewModel the scanner
        // already holds, so this is the scanner's own network.
        return new ViewModelProvider(scanner, scanner.mViewModelFactory).get(ScannerViewModel.class)
                .getMeshManagerApi().getMeshNetwork();
    }

    /** Waits for the device's row in the list and taps it. */
    private static void tapDevice(final ScannerActivity scanner, final String address) {
        final RecyclerView list = scanner.findViewById(R.id.recycler_view);
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        final View[] row = new View[1];
        // The result of idleUntil is not checked here; the assertNotNull below reports which
        // address had no row.
        AppLauncher.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                final View child = list.getChildAt(i);
                if (address.equals(((TextView) child.findViewById(R.id.device_address)).getText().toString()))
                    row[0] = child;
            }
            return row[0] != null;
        }, Duration.ofSeconds(5));
        assertNotNull("No row for " + address, row[0]);
        row[0].performClick();
    }

    private static DialogFragment find(final ScannerActivity scanner, final Class<? extends DialogFragment> type) {
        // Returns the first fragment of the given type, or null when there is none.
        for (Fragment fragment : scanner.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return (DialogFragment) fragment;
        }
        return null;
    }

    private static DialogFragment awaitDialog(final ScannerActivity scanner, final Class<? extends DialogFragment> type) {
        // The wait is twenty seconds, because provisioning and configuration take many round trips
        // on the looper.
        assertTrue(type.getSimpleName() + " not shown",
                AppLauncher.idleUntil(() -> find(scanner, type) != null, Duration.ofSeconds(20)));
        return find(scanner, type);
    }

    /** Waits for the complete dialog, then for the scanner to end once the new node is configured. */
    private static void awaitConfigured(final ScannerActivity scanner) {
        awaitDialog(scanner, DialogFragmentConfigurationComplete.class);
        // The complete dialog appears before configuration ends, so the test also waits for the
        // scanner to finish before checking the device.
        assertTrue(AppLauncher.idleUntil(scanner::isFinishing, Duration.ofSeconds(20)));
    }

    private static void clickOk(final DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal and whatever the button triggers, such as the scanner
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
