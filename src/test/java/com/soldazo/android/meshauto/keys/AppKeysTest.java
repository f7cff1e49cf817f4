/*
 * Checks a node's app key screen against a ControllerStandIn that keeps its own keys, so the
 * network's record of the node and the device can disagree. openKeys connects, lets a test change
 * the first node's record, saves it, selects that node in the node list and starts
 * AddAppKeysActivity. The helpers read the rows' state column, start a refresh as a swipe would,
 * and idle until the progress bar goes away. One test reads, deletes and re-adds the key; the
 * other counts outgoing AppKey Gets against observed statuses to show they go out one at a time.
 */
package com.soldazo.android.meshauto.keys;

import static com.soldazo.android.meshauto.ScreenSteps.column;
import static com.soldazo.android.meshauto.ScreenSteps.network;
import static com.soldazo.android.meshauto.ScreenSteps.rows;
import static com.soldazo.android.meshauto.ScreenSteps.snackbar;
import static com.soldazo.android.meshauto.ScreenSteps.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.ControllerStandIn;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScreenSteps;
import com.soldazo.android.meshauto.device.DeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J15: the app keys of a node (AddAppKeysActivity), for the node selected in the node list,
 * against the device stand-in, which keeps its own keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AppKeysTest {

    private ControllerStandIn device;
    private IndexActivity app;
    private AddAppKeysActivity activity;
    private RecyclerView keys;

    /** Connects, lets the record of the node change as given, selects the node in the node list and opens its keys. */
    private void openKeys(final Consumer<ProvisionedMeshNode> record) {
        AppLauncher.enableBluetoothAndLocation();
        device = AppLauncher.deviceInRange();
        app = ScreenSteps.connectedApp();
        final ProvisionedMeshNode node = network(app).getNodes().get(0);
        record.accept(node);
        // The node object is changed and then passed to updateNode, so the network holds the
        // change before any screen reads the node.
        ScreenSteps.api(app).updateNode(node);
        final DeviceActivity nodeList = start(DeviceActivity.class);
        // The node_hide_2 button of the first row selects the node whose keys the next screen
        // shows.
        rows(nodeList.findViewById(R.id.recycler_view_provisioned_nodes)).get(0).findViewById(R.id.node_hide_2).performClick();
        activity = start(AddAppKeysActivity.class);
        keys = activity.findViewById(R.id.recycler_view_keys);
    }

    private List<String> marks() {
        return column(keys, R.id.key_state);
    }

    private void refresh() {
        final SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // setRefreshing(true) first, as a swipe would, because onRefresh is called directly and a
        // test later checks that refreshing is cleared.
        swipe.setRefreshing(true);
        activity.onRefresh();
    }

    private void waitForReply() {
        // A reply counts as handled once the progress bar is no longer VISIBLE; fails after five
        // seconds of idling.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.configuration_progress_bar).getVisibility() != View.VISIBLE,
                Duration.ofSeconds(5)));
    }

    @Test
    public void addsDeletesAndReadsTheNodesKeys() {
        // The network's record of the node lacks the key the device holds.
        openKeys(node -> node.getAddedAppKeys().clear());
        final String added = activity.getString(R.string.key_added);
        final String notAdded = activity.getString(R.string.key_not_added);
        // One row, marked not added, because the record's added keys were cleared.
        assertEquals(Collections.singletonList(notAdded), marks());

        // Refresh reads the node's keys from the device.
        refresh();
        waitForReply();
        assertEquals(Collections.singletonList(added), marks());
        // The refresh ends by clearing the swipe indicator.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());

        // A tap deletes the key on the node, the next adds it again (with the network's key).
        rows(keys).get(0).performClick();
        waitForReply();
        assertEquals(activity.getString(R.string.deleting_app_key), snackbar(activity));
        // After the delete, the device holds no key index.
        assertEquals(Collections.emptyList(), device.getAppKeyIndexes());
        assertEquals(Collections.singletonList(notAdded), marks());
        rows(keys).get(0).performClick();
        waitForReply();
        assertEquals(activity.getString(R.string.adding_app_key), snackbar(activity));
        // The re-added key bytes on the device equal the network's app key 0.
        assertArrayEquals(network(app).getAppKey(0).getKey(), device.getAppKey(0));
        assertEquals(Collections.singletonList(added), marks());
    }

    @Test
    public void queuedRequestsGoOneAtATimeEachAfterTheLastStatus() {
        // A node with two net keys on record: a refresh queues an AppKey Get for each.
        openKeys(node -> node.getAddedNetKeys().add(new NodeKey(0)));
        // A one-element array lets the lambda count statuses. before is the count once observing
        // starts, so it is taken as the baseline.
        final int[] statuses = {0};
        // mViewModel is read directly; observeForever needs no lifecycle owner.
        activity.mViewModel.getMeshMessage().observeForever(status -> statuses[0]++);
        final int before = statuses[0];

        final View row = rows(keys).get(0);
        refresh();
        // A tap meanwhile is not taken: the rows wait until the queue is done.
        row.performClick();
        // Task by task: a request leaves only once the one before it has its status.
        for (int task = 0; task < 10_000 && (appKeyGets() < 2 || statuses[0] - before < 2); task++) {
            // One main-looper task per pass, at most 10,000. The loop stops once two gets were
            // received and two statuses counted since before.
            shadowOf(Looper.getMainLooper()).runOneTask();
            // Gets may lead statuses by at most one. One get with no status passes; two gets with
            // no status fail, so the second may not leave early.
            assertTrue(appKeyGets() <= statuses[0] - before + 1);
        }
        // Exactly the two gets and nothing else, so the tap made during the refresh sent nothing.
        assertEquals(Arrays.asList("80010000", "80010000"), device.getReceivedHex());
        waitForReply();
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    /**
     * Counts only messages starting with 8001, the prefix of both expected gets.
     */
    private int appKeyGets() {
        int gets = 0;
        for (String hex : device.getReceivedHex()) {
            if (hex.startsWith("8001"))
                gets++;
        }
        return gets;
    }
}
