/*
 * Exercises the group list screen while connected. openGroups connects and starts GroupActivity,
 * and addGroup works the action bar's add item and the create dialog. One test creates two groups,
 * searches them, opens details, selects a group and its node list, then restarts the app to check
 * the groups are kept. The other checks that an address the network refuses leaves the dialog open
 * with an error and adds nothing. openGroups fills the fields the helpers read, so it must run
 * first.
 */
package com.soldazo.android.meshauto.group;

import static com.soldazo.android.meshauto.ScreenSteps.column;
import static com.soldazo.android.meshauto.ScreenSteps.dialog;
import static com.soldazo.android.meshauto.ScreenSteps.enterAndConfirm;
import static com.soldazo.android.meshauto.ScreenSteps.knownNode;
import static com.soldazo.android.meshauto.ScreenSteps.network;
import static com.soldazo.android.meshauto.ScreenSteps.rows;
import static com.soldazo.android.meshauto.ScreenSteps.start;
import static com.soldazo.android.meshauto.ScreenSteps.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.AppLauncher;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScreenSteps;
import com.soldazo.android.meshauto.device.DeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J12: the groups of the network (GroupActivity), started by its intent while the app is
 * connected to the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private IndexActivity app;
    private GroupActivity activity;
    private RecyclerView list;

    private void openGroups() {
        AppLauncher.enableBluetoothAndLocation();
        AppLauncher.deviceInRange();
        app = ScreenSteps.connectedApp();
        // Started after connectedApp, so the screen reads the connected app's network.
        activity = start(GroupActivity.class);
        list = activity.findViewById(R.id.recycler_view_groups);
    }

    /** "Add" in the action bar, then the dialog filled in; returns the dialog. */
    private AlertDialog addGroup(final String name, final String address) {
        // The add item sits on the AppCompat action bar view, found by the library's id rather
        // than an id from the app's layouts.
        final Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertTrue(actionBar.getMenu().performIdentifierAction(R.id.action_add, 0));
        // The address is set before enterAndConfirm, so it is already in place when the name is
        // confirmed.
        final AlertDialog dialog = dialog(activity, DialogFragmentCreateGroup.class);
        ((TextView) dialog.findViewById(R.id.group_address_edit)).setText(address);
        enterAndConfirm(dialog, R.id.group_name_edit, name);
        // Returned so a caller can check that the dialog is still showing after a refusal.
        return dialog;
    }

    @Test
    public void createsFindsAndOpensGroupsKeptForANewStart() {
        openGroups();
        // With no groups yet, the empty view is visible.
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
        // A node of the network already subscribes to 0xC010.
        knownNode(app, "11:22:33:44:55:66", "Lamp East", 0x0009, System.currentTimeMillis(), 0xC010);

        // An empty address is accepted; this group then shows 0xC000 in the list.
        addGroup("North road", "");
        // 0xC010 is accepted even though Lamp East already subscribes to it, so a subscription
        // alone does not cause a refusal.
        addGroup("South road", "C010");
        // The newer group is listed first. Addresses are typed without a prefix but shown with 0x.
        assertEquals(Arrays.asList("South road", "North road"), column(list, R.id.group_name));
        assertEquals(Arrays.asList("0xC010", "0xC000"), column(list, R.id.group_address));
        // The empty view becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
        // Search by name or address, in any case; an empty query shows all again.
        final EditText search = activity.findViewById(R.id.et_search);
        assertEquals(Collections.singletonList("North road"), search(search, "NORTH"));
        assertEquals(Collections.singletonList("South road"), search(search, "c010"));
        assertEquals(Collections.emptyList(), search(search, "lane"));
        assertEquals(Arrays.asList("South road", "North road"), search(search, ""));

        // Details of the group: name, address, devices in it.
        rows(list).get(0).findViewById(R.id.hide_1).performClick();
        // Row 0 is South road, by the order asserted above.
        final GroupDetailActivity details = startNext(activity, GroupDetailActivity.class);
        assertEquals("South road", ((TextView) details.findViewById(R.id.group_name_input)).getText().toString());
        assertEquals("C010", ((TextView) details.findViewById(R.id.group_address_input)).getText().toString());
        // The count of 1 is Lamp East, the one node subscribed to 0xC010.
        assertEquals("1", ((TextView) details.findViewById(R.id.group_device_count)).getText().toString());
        ScreenSteps.back();

        // Selecting a group, and its node list.
        rows(list).get(1).findViewById(R.id.hide_2).performClick();
        // The hide_2 button of row 1 makes North road the app's selected group.
        assertEquals("North road", ScreenSteps.selectedGroup(app).getName());
        rows(list).get(1).findViewById(R.id.hide_3).performClick();
        // This only checks that DeviceActivity is the next activity started.
        startNext(activity, DeviceActivity.class);

        // The groups are kept for a new start of the app.
        AppLauncher.restart();
        // After restart the new screen must show the stored groups, in the same order.
        final GroupActivity restarted = start(GroupActivity.class);
        assertEquals(Arrays.asList("South road", "North road"), column(restarted.findViewById(R.id.recycler_view_groups), R.id.group_name));
    }

    /**
     * Done applies the query, then the group name column is read back.
     */
    private List<String> search(final EditText search, final String query) {
        search.setText(query);
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return column(list, R.id.group_name);
    }

    @Test
    public void aGroupTheNetworkRefusesIsNotAdded() {
        openGroups();
        addGroup("North road", "C010");

        // Both a repeat of North road's address and 0005, which lies outside the group range
        // 0xC000 to 0xFFFF, must be refused.
        for (String address : new String[]{"C010", "0005"}) {
            final AlertDialog dialog = addGroup("South road", address);
            // A refused group keeps the dialog open and puts the error on the address field.
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.error_group_refused),
                    ((TextInputLayout) dialog.findViewById(R.id.group_address_layout)).getError().toString());
            // Dismissed here so the next addGroup opens a fresh dialog.
            dialog.dismiss();
        }
        assertEquals(Collections.singletonList("North road"), column(list, R.id.group_name));
        // The network model, not only the list, holds just the one group.
        assertEquals(1, network(app).getGroups().size());
    }
}
