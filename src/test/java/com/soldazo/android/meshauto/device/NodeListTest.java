/*
 * Drives the node list screen under Robolectric against a ControllerStandIn in range.
 * startNodeList connects the app, adds a second node to the network, starts DeviceActivity and
 * keeps its RecyclerView, so each test must call it first. One test taps row buttons and menu
 * items, then checks what reaches the device, what the snackbar says and which activity starts
 * next. The other types queries into the search field and reads the name column back. The fields
 * are shared by the helper and the tests and are set again by each startNodeList call.
 */
package com.soldazo.android.meshauto.device;

import static com.soldazo.android.meshauto.ScreenSteps.column;
import static com.soldazo.android.meshauto.ScreenSteps.idle;
import static com.soldazo.android.meshauto.ScreenSteps.knownNode;
import static com.soldazo.android.meshauto.ScreenSteps.rows;
import static com.soldazo.android.meshauto.ScreenSteps.snackbar;
import static com.soldazo.android.meshauto.ScreenSteps.start;
import static com.soldazo.android.meshauto.ScreenSteps.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.ControllerStandIn;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScreenSteps;
import com.soldazo.android.meshauto.ble.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J10: the node list (DeviceActivity), started by its intent while the app is connected to the
 * device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeListTest {

    /**
     * Used both when the node is recorded and in the expected columns, so the two always agree on
     * the name.
     */
    private static final String LAMP_EAST = "Lamp East";

    /**
     * Set by startNodeList; it collects what the app sends, which getReceivedHex and getFindCount
     * report.
     */
    private ControllerStandIn device;
    private IndexActivity app;
    private RecyclerView list;
    /**
     * Kept so a test can change this node's live record after the list is shown, as the find step
     * does with its key bindings.
     */
    private ProvisionedMeshNode lampEast;

    /** The app connected to the device; the network also knows Lamp East (0x0009, group 0xC001), added later. */
    private DeviceActivity startNodeList() {
        AppLauncher.enableBluetoothAndLocation();
        device = AppLauncher.deviceInRange();
        app = ScreenSteps.connectedApp();
        // Must follow connectedApp, since it adds to that app's network; the list then shows this
        // node above the connected device.
        lampEast = knownNode(app, "11:22:33:44:55:66", LAMP_EAST, 0x0009, System.currentTimeMillis() + 60_000, 0xC001);
        final DeviceActivity activity = start(DeviceActivity.class);
        list = activity.findViewById(R.id.recycler_view_provisioned_nodes);
        return activity;
    }

    @Test
    public void listsTheNodesNewestFirstAndActsOnARow() {
        final DeviceActivity activity = startNodeList();
        // Row 0 is Lamp East and row 1 the connected device; every row index used below depends on
        // this order.
        assertEquals(Arrays.asList(LAMP_EAST, AppLauncher.DEVICE_NAME), column(list, R.id.node_name));

        // Find: D1 to the device's element, answered; the screen says so.
        rows(list).get(1).findViewById(R.id.node_hide_3).performClick();
        // Idles for up to five seconds until the device has counted exactly one find, before its
        // received bytes are compared.
        assertTrue(AppLauncher.idleUntil(() -> device.getFindCount() == 1, Duration.ofSeconds(5)));
        assertEquals(Collections.singletonList("D1040500"), device.getReceivedHex());
        // The snackbar is read only after a further second of idling, once the reply has been
        // handled.
        idle(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.send_success), snackbar(activity));
        // Lamp East's vendor model has no app key bound: nothing goes out, the screen says why.
        lampEast.getElements().get(0x0009).getMeshModels().get(0x05040000).getBoundAppKeyIndexes().clear();
        rows(list).get(0).findViewById(R.id.node_hide_3).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.no_app_key_bound), snackbar(activity));
        // Still one message in total, so the refused find sent nothing to the device.
        assertEquals(1, device.getReceivedHex().size());

        // The row opens the node's configuration.
        rows(list).get(1).findViewById(R.id.node_hide_1).performClick();
        final DeviceConfigActivity config = startNext(activity, DeviceConfigActivity.class);
        // The MAC address on the configuration screen shows that the connected device's row was
        // the one opened.
        assertEquals(AppLauncher.DEVICE_ADDRESS, ((TextView) config.findViewById(R.id.tv_mac_address)).getText().toString());
        ScreenSteps.back();

        // "Add device" opens the scanner for unprovisioned devices.
        activity.findViewById(R.id.connection_device_text).performClick();
        final Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), add.getComponent().getClassName());
        // The extra's default here is false, so this passes only if the intent sets it to true.
        assertTrue(add.getBooleanExtra("EXTRA_DATA_PROVISIONING_SERVICE", false));

        // Connected: the disconnect menu; disconnected: the connect menu. Each opens the scanner.
        assertMenuOpensScanner(activity, R.id.action_disconnect, R.id.action_disconnect_icon, R.id.action_disconnected);
        // Out of range and a second of idling lets the screen switch to its disconnected menu
        // before the connect items are tried.
        device.goOutOfRange();
        idle(Duration.ofSeconds(1));
        assertMenuOpensScanner(activity, R.id.action_connect, R.id.action_connect_icon);
    }

    /**
     * Each id must be handled by the toolbar menu, so performIdentifierAction returns true, and
     * must start ScannerActivity. getNextStartedActivity takes each intent off the queue, so every
     * item is checked against a fresh one.
     */
    private static void assertMenuOpensScanner(final DeviceActivity activity, final int... items) {
        final Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int item : items) {
            assertTrue(menu.performIdentifierAction(item, 0));
            assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchFiltersByNameMacUnicastAndGroup() {
        final DeviceActivity activity = startNodeList();
        final EditText search = activity.findViewById(R.id.et_search);

        // Matching ignores case: an upper-case query finds the mixed-case name.
        assertEquals(Collections.singletonList(LAMP_EAST), search(search, "EAST"));
        // A lower-case fragment of a MAC address selects the connected device alone.
        assertEquals(Collections.singletonList(AppLauncher.DEVICE_NAME), search(search, "c8:47"));
        // Four hex digits match Lamp East's unicast address 0x0009.
        assertEquals(Collections.singletonList(LAMP_EAST), search(search, "0009"));
        // The group 0xC001 that Lamp East subscribes to also matches.
        assertEquals(Collections.singletonList(LAMP_EAST), search(search, "C001"));
        // Only the connected device matches this query; Lamp East was given a group.
        assertEquals(Collections.singletonList(AppLauncher.DEVICE_NAME), search(search, "ungroup"));
        assertEquals(Collections.emptyList(), search(search, "west"));

        // An empty query shows the whole list again, and it follows the network.
        assertEquals(Arrays.asList(LAMP_EAST, AppLauncher.DEVICE_NAME), search(search, ""));
        // Added while the screen is open, with group 0. The column below updates without a new
        // query and lists the new node first.
        knownNode(app, "11:22:33:44:55:77", "Lamp West", 0x000A, System.currentTimeMillis() + 120_000, 0);
        assertEquals(Arrays.asList("Lamp West", LAMP_EAST, AppLauncher.DEVICE_NAME), column(list, R.id.node_name));
    }

    /**
     * The Done editor action is what applies the query; the name column is read right after it.
     */
    private List<String> search(final EditText search, final String query) {
        search.setText(query);
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return column(list, R.id.node_name);
    }
}
