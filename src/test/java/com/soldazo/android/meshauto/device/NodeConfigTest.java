/*
 * Robolectric tests of DeviceConfigActivity, driven from the node list while the app is connected
 * to a ControllerStandIn that keeps the configuration state it receives. connect must run first:
 * it fills device and app, which node() and the checks rely on. openConfiguration then opens the
 * node list, taps a row's configuration action and returns the activity started next. Each action
 * taps a button or confirms a dialog, and answered waits for the progress bar to hide before the
 * device's state, the views or the network are read. node() looks up the node at DEVICE_UNICAST
 * again on each call, so it reflects the latest update or removal.
 */
package com.soldazo.android.meshauto.device;

import static com.soldazo.android.meshauto.ScreenSteps.dialog;
import static com.soldazo.android.meshauto.ScreenSteps.enterAndConfirm;
import static com.soldazo.android.meshauto.ScreenSteps.idle;
import static com.soldazo.android.meshauto.ScreenSteps.knownNode;
import static com.soldazo.android.meshauto.ScreenSteps.message;
import static com.soldazo.android.meshauto.ScreenSteps.network;
import static com.soldazo.android.meshauto.ScreenSteps.rows;
import static com.soldazo.android.meshauto.ScreenSteps.snackbar;
import static com.soldazo.android.meshauto.ScreenSteps.start;
import static com.soldazo.android.meshauto.ScreenSteps.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.ControllerStandIn;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScreenSteps;
import com.soldazo.android.meshauto.adapter.GroupAddressAdapter;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigStatus;
import com.soldazo.android.meshauto.dialog.DialogFragmentProxySet;
import com.soldazo.android.meshauto.dialog.DialogFragmentTransactionStatus;
import com.soldazo.android.meshauto.group.DialogFragmentCreateGroup;
import com.soldazo.android.meshauto.node.NodeDetailsActivity;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentElementName;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentNodeName;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentResetNode;
import com.soldazo.android.meshauto.provisioners.dialogs.DialogFragmentTtl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J11: the node configuration (DeviceConfigActivity), opened from the node list while the app is
 * connected to the device stand-in, which answers every configuration message from its state.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigTest {

    private ControllerStandIn device;
    private IndexActivity app;
    /**
     * The node list is kept so that the reset test can check it after going back.
     */
    private DeviceActivity nodeList;

    private void connect() {
        AppLauncher.enableBluetoothAndLocation();
        device = AppLauncher.deviceInRange();
        app = ScreenSteps.connectedApp();
    }

    /** The configuration of the node in this row of the node list, opened as a user would. */
    private DeviceConfigActivity openConfiguration(final int row) {
        nodeList = start(DeviceActivity.class);
        // The row's node_hide_1 opens the configuration screen, which startNext then builds from
        // the intent that was started.
        rows(nodeList.findViewById(R.id.recycler_view_provisioned_nodes)).get(row).findViewById(R.id.node_hide_1).performClick();
        return startNext(nodeList, DeviceConfigActivity.class);
    }

    private ProvisionedMeshNode node() {
        for (ProvisionedMeshNode node : network(app).getNodes()) {
            // Returns null when no node has DEVICE_UNICAST, which is how the reset test sees the
            // node removed.
            if (node.getUnicastAddress() == AppLauncher.DEVICE_UNICAST)
                return node;
        }
        return null;
    }

    /** Waits until the request just sent has its reply (the progress bar is gone). */
    private static void answered(final DeviceConfigActivity activity) {
        final View progress = activity.findViewById(R.id.configuration_progress_bar);
        // The progress bar shows while a request waits for its reply. If it was never shown, the
        // wait ends at once.
        assertTrue(AppLauncher.idleUntil(() -> progress.getVisibility() != View.VISIBLE, Duration.ofSeconds(5)));
    }

    private static void tap(final DeviceConfigActivity activity, final int view) {
        activity.findViewById(view).performClick();
    }

    private static String text(final DeviceConfigActivity activity, final int row) {
        // Each row is a container whose value sits in a child TextView with id text.
        return ((TextView) activity.findViewById(row).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void configuresTheNodeThroughTheDevice() {
        connect();
        final DeviceConfigActivity activity = openConfiguration(0);

        // Composition data is read first, and the product id later shown in the node details comes
        // from it.
        tap(activity, R.id.action_get_composition_data);
        answered(activity);
        // Default TTL: read, then set through the dialog.
        tap(activity, R.id.action_get_default_ttl);
        answered(activity);
        // The default TTL is first read from the device, then set to 9 through the dialog; both
        // the device and the row must show 9.
        assertEquals("5", text(activity, R.id.container_ttl));
        tap(activity, R.id.action_set_default_ttl);
        enterAndConfirm(dialog(activity, DialogFragmentTtl.class), R.id.text_input, "9");
        answered(activity);
        assertEquals(9, device.getDefaultTtl());
        assertEquals("9", text(activity, R.id.container_ttl));
        // Proxy state: read (on), then turned off after confirmation.
        tap(activity, R.id.action_get_proxy_state);
        answered(activity);
        final Button proxy = activity.findViewById(R.id.action_set_proxy_state);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.node_proxy_state_card).getVisibility());
        // While the proxy is on, the button offers to turn it off. After the change its label
        // switches to the opposite action.
        assertEquals(activity.getString(R.string.action_proxy_state_set_off), proxy.getText().toString());
        proxy.performClick();
        enterAndConfirm(dialog(activity, DialogFragmentProxySet.class), 0, null);
        answered(activity);
        assertEquals(0, device.getProxyState());
        assertEquals(activity.getString(R.string.action_proxy_state_set_on), proxy.getText().toString());

        // Subscription: a new group, created in the network and subscribed on the device ...
        tap(activity, R.id.action_subscribe_address);
        enterAndConfirm(dialog(activity, DialogFragmentCreateGroup.class), R.id.group_name_edit, "Street");
        answered(activity);
        // The new group is the network's first, so it is at index 0 and its address is the 0xC000
        // that the row shows.
        final Group street = network(app).getGroups().get(0);
        assertEquals("Street", street.getName());
        assertEquals(Collections.singletonList(street.getAddress()), device.getSubscriptions());
        assertEquals("0xC000", text(activity, R.id.container_group));
        assertEquals(activity.getString(R.string.operation_success), snackbar(activity));
        // ... and deleted again by swiping its row away.
        final RecyclerView addresses = activity.findViewById(R.id.recycler_view_addresses);
        // onItemDismiss is what a swipe calls, so calling it directly deletes the subscription
        // without a swipe gesture.
        activity.onItemDismiss((GroupAddressAdapter.ViewHolder) addresses.getChildViewHolder(rows(addresses).get(0)));
        answered(activity);
        assertEquals(Collections.emptyList(), device.getSubscriptions());
        // Deleting the subscription must clear it both on the device and in the stored node.
        assertEquals(0, node().getSubscriptionAddresses());

        // Device type, element name and node name, kept with the node.
        ((Spinner) activity.findViewById(R.id.sp_device_type)).setSelection(2);
        // The selection listener runs on the looper, so idling lets the new type be stored on the
        // node.
        idle(Duration.ofMillis(500));
        assertEquals(2, node().deviceType);
        rows(activity.findViewById(R.id.recycler_view_elements)).get(0).findViewById(R.id.element_header).performClick();
        enterAndConfirm(dialog(activity, DialogFragmentElementName.class), R.id.text_input, "Pole top");
        // The first element's key is the node's own unicast address, which is where its new name
        // is stored.
        assertEquals("Pole top", node().getElements().get(AppLauncher.DEVICE_UNICAST).getName());
        tap(activity, R.id.container_node_name);
        enterAndConfirm(dialog(activity, DialogFragmentNodeName.class), R.id.text_input, "Gate lamp");
        assertEquals("Gate lamp", text(activity, R.id.container_node_name));

        // Node details, with what the composition data told.
        tap(activity, R.id.action_show_details);
        final NodeDetailsActivity details = startNext(activity, NodeDetailsActivity.class);
        assertEquals("Gate lamp", ((TextView) details.findViewById(R.id.container_details_name).findViewById(R.id.text)).getText().toString());
        // The details screen shows the renamed node and the product id taken from the composition
        // data.
        assertEquals("0x6212", ((TextView) details.findViewById(R.id.container_details_product).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void theSwipedRowsGroupIsDeletedEvenWhenTheModelListsNone() {
        connect();
        // The node kept its group 0xC001 from before; its vendor model lists no subscription.
        final ProvisionedMeshNode kept = node();
        // The group is stored on the node before the configuration opens, so its row appears even
        // though the device never subscribed to it.
        kept.setSubscriptionAddresses(0xC001);
        // updateNode keeps the change in the network that the configuration screen reads.
        ScreenSteps.api(app).updateNode(kept);
        final DeviceConfigActivity activity = openConfiguration(0);

        final RecyclerView addresses = activity.findViewById(R.id.recycler_view_addresses);
        activity.onItemDismiss((GroupAddressAdapter.ViewHolder) addresses.getChildViewHolder(rows(addresses).get(0)));
        answered(activity);
        // Model Subscription Delete of 0xC001 on element 0x0005, vendor model 0504 0000.
        assertEquals("801C050001C004050000", device.getReceivedHex().get(device.getReceivedHex().size() - 1));
        // The delete is sent anyway, and the node's stored group is cleared.
        assertEquals(0, node().getSubscriptionAddresses());
        assertEquals(activity.getString(R.string.operation_success), snackbar(activity));
    }

    @Test
    public void aSubscriptionTheDeviceRefusesShowsItsStatus() {
        connect();
        final DeviceConfigActivity activity = openConfiguration(0);
        // The configuration server model cannot subscribe: the user picks it in the element list.
        final View models = rows(activity.findViewById(R.id.recycler_view_elements)).get(0).findViewById(R.id.element_models);
        ((ViewGroup) models).getChildAt(0).performClick();
        final DeviceConfigActivity modelScreen = startNext(activity, DeviceConfigActivity.class);

        modelScreen.findViewById(R.id.action_subscribe_address).performClick();
        enterAndConfirm(dialog(modelScreen, DialogFragmentCreateGroup.class), R.id.group_name_edit, "Street");
        answered(modelScreen);
        // The device refuses the subscription, and its status is shown as text in the status
        // dialog.
        assertEquals("Not a Subscribe Model", message(dialog(modelScreen, DialogFragmentConfigStatus.class)));
        assertEquals(Collections.emptyList(), device.getSubscriptions());
        // A refused subscription must leave neither the device nor the stored node subscribed.
        assertEquals(0, node().getSubscriptionAddresses());
    }

    @Test
    public void resetAfterConfirmationRemovesTheNode() {
        connect();
        final DeviceConfigActivity activity = openConfiguration(0);

        activity.findViewById(R.id.action_reset_node).performClick();
        // Cancelling the dialog must send nothing, so the device stays provisioned a second later.
        dialog(activity, DialogFragmentResetNode.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofSeconds(1));
        assertTrue(device.isProvisioned());

        activity.findViewById(R.id.action_reset_node).performClick();
        enterAndConfirm(dialog(activity, DialogFragmentResetNode.class), 0, null);
        // A confirmed reset closes the screen, unprovisions the device and removes the node from
        // the network.
        assertTrue(AppLauncher.idleUntil(activity::isFinishing, Duration.ofSeconds(5)));
        assertFalse(device.isProvisioned());
        assertNull(node());
        ScreenSteps.back();
        // Back on the node list, the row is gone.
        assertEquals(0, ((RecyclerView) nodeList.findViewById(R.id.recycler_view_provisioned_nodes)).getAdapter().getItemCount());
    }

    @Test
    public void aNodeThatDoesNotAnswerTimesOutAfter20Seconds() {
        connect();
        // A node provisioned before, out of reach: the proxy has no one to pass the message to.
        knownNode(app, "11:22:33:44:55:66", "Lamp East", 0x0009, System.currentTimeMillis() + 60_000, 0);
        final DeviceConfigActivity activity = openConfiguration(0);

        activity.findViewById(R.id.action_get_default_ttl).performClick();
        // The action stays disabled while its request has no reply, so it cannot be sent twice.
        assertFalse(activity.findViewById(R.id.action_get_default_ttl).isEnabled());
        // At 19 seconds no status is shown yet; one more second brings the timeout. The limit
        // therefore lies between 19 and 20 seconds.
        idle(Duration.ofSeconds(19));
        assertNull(dialog(activity, DialogFragmentTransactionStatus.class));
        idle(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.operation_timed_out), message(dialog(activity, DialogFragmentTransactionStatus.class)));
        // After the timeout the action is enabled again, and the node is kept in the network.
        assertTrue(activity.findViewById(R.id.action_get_default_ttl).isEnabled());
        assertNotNull(node());
    }
}
