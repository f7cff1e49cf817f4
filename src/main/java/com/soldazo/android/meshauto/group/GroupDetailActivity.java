/*
 * Read-only group detail screen. After ButterKnife binds the views, it gets a
 * GroupControlsViewModel from the injected factory and observes two LiveData streams: the selected
 * group and the node list. Each update refreshes the subscriber count through updateDeviceCount,
 * which reads the latest value of both streams, so the order in which they arrive does not matter.
 * The up arrow finishes the activity.
 */
package com.soldazo.android.meshauto.group;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;

import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * Shows the selected group (GroupActivity selects it before starting this screen without
 * extras): its name, its address and how many nodes subscribe to it. The inputs are read-only.
 */
public class GroupDetailActivity extends BaseActivity implements Injectable {

    /**
     * Filled by injection, and onCreate needs it when creating the view model.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.group_name_input)
    TextInputEditText groupNameInput;
    @BindView(R.id.group_address_input)
    TextInputEditText groupAddressInput;
    @BindView(R.id.group_device_count)
    TextView groupDeviceCount;

    private GroupControlsViewModel mViewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Binds the @BindView fields. It must follow setContentView, which creates the views it
        // looks up.
        ButterKnife.bind(this);
        // Scoped to this activity, so the factory creates the view model once and the provider
        // keeps it across configuration changes.
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(GroupControlsViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was made the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_group_details);

        // A null key listener blocks typing, while the text can still be set from code.
        groupNameInput.setKeyListener(null);
        groupAddressInput.setKeyListener(null);

        mViewModel.getSelectedGroup().observe(this, group -> {
            // A null group leaves the fields and the count as they are.
            if (group == null) return;
            groupNameInput.setText(group.getName());
            // The field holds four hex digits (its layout limits it to them), so no "0x".
            groupAddressInput.setText(MeshAddress.formatAddress(group.getAddress(), false));
            // The count depends on the group, so it is recomputed when the group changes as well
            // as when the nodes do.
            updateDeviceCount();
        });
        // Nodes subscribe and unsubscribe while the screen is open.
        mViewModel.getNodes().observe(this, nodes -> updateDeviceCount());
    }

    /**
     * Counts the nodes whose subscription address is the selected group's address.
     */
    private void updateDeviceCount() {
        // Reads both streams' current values instead of taking an observer argument, so either
        // observer can call it.
        final Group group = mViewModel.getSelectedGroup().getValue();
        final List<ProvisionedMeshNode> nodes = mViewModel.getNodes().getValue();
        // The count is left unchanged until both streams have a value.
        if (group == null || nodes == null) return;
        int count = 0;
        for (ProvisionedMeshNode node : nodes) {
            if (node.getSubscriptionAddresses() == group.getAddress()) {
                count++;
            }
        }
        // With no matching node the field shows "0" rather than staying empty.
        groupDeviceCount.setText(String.valueOf(count));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish returns to whatever screen is below this one on the back stack, rather than
            // starting a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
