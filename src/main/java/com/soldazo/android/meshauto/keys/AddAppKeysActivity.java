/*
 * Lists the mesh network's application keys for the selected node, and a tap adds the key to that
 * node or deletes it. onCreate builds the adapter, wires this activity in as its click listener
 * and starts an observer that shows or hides the empty view. A tap picks an add or a delete
 * message from the node's current keys. A refresh queues one app-key query per network key on the
 * node. All requests go through the inherited sendMessage and share mViewModel's state and message
 * queue.
 */
package com.soldazo.android.meshauto.keys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.snackbar.Snackbar;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.keys.adapter.AddedAppKeyAdapter;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.NetworkKey;
import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyDelete;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyGet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigMessage;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

public class AddAppKeysActivity extends AddKeysActivity implements Injectable, AddedAppKeyAdapter.OnItemClickListener {

    private AddedAppKeyAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // mViewModel, recyclerViewKeys and container are inherited from AddKeysActivity and are
        // used below.
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.title_added_app_keys);

        mEmptyView = findViewById(R.id.empty_app_keys);
        // The adapter gets the network-wide key list and the selected-node holder itself, not its
        // current value.
        adapter = new AddedAppKeyAdapter(this, mViewModel.getNetworkLiveData().getMeshNetwork().getAppKeys(), mViewModel.getSelectedMeshNode());
        // Must come after the adapter is created, because enableAdapterClickListener dereferences
        // adapter.
        enableAdapterClickListener(true);

        recyclerViewKeys.setAdapter(adapter);
        setUpObserver();
    }

    @Override
    public void onItemClick(final ApplicationKey appKey) {
        // Without connectivity the tap does nothing: no message is built and no snackbar is shown.
        if (!checkConnectivity())
            return;

        final NetworkKey networkKey = mViewModel.getNetworkLiveData().getMeshNetwork().getNetKey(appKey.getBoundNetKeyIndex());
        final ConfigMessage message;
        final String title;
        // Whether the key is already on the node decides the action. If the node already holds the
        // tapped key's index, a delete is sent, otherwise an add.
        if (!mViewModel.isAppKeyAdded(appKey.getKeyIndex())) {
            title = getString(R.string.adding_app_key);
            message = new ConfigAppKeyAdd(networkKey, appKey);
        } else {
            title = getString(R.string.deleting_app_key);
            message = new ConfigAppKeyDelete(networkKey, appKey);
        }
        // The snackbar is shown before the message is sent, so it appears even if sending takes a
        // while.
        mViewModel.displaySnackBar(this, container, title, Snackbar.LENGTH_SHORT);
        sendMessage(message);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // When no node is selected, getValue is null and refresh does nothing beyond the base
        // class's work.
        final ProvisionedMeshNode meshNode = mViewModel.getSelectedMeshNode().getValue();
        if (meshNode != null) {
            // Queue an app key request for every network key on the node, then send the first one
            for (NodeKey nodeKey : meshNode.getAddedNetKeys()) {
                final NetworkKey networkKey = mViewModel.getNetworkLiveData().getMeshNetwork().getNetKey(nodeKey.getIndex());
                final ConfigAppKeyGet configAppKeyGet = new ConfigAppKeyGet(networkKey);
                mViewModel.getMessageQueue().add(configAppKeyGet);
            }
            // peek does not remove the head, so the first request stays queued and only that one
            // is sent here.
            sendMessage(mViewModel.getMessageQueue().peek());
        }
    }

    protected void setUpObserver() {
        mViewModel.getNetworkLiveData().observe(this, meshNetwork -> {
            // Emissions before the network is loaded are ignored.
            if (meshNetwork == null) return;
            final List<ApplicationKey> appKeys = meshNetwork.getAppKeys();
            // A null key list leaves the empty view's visibility unchanged. Only a non-null list
            // shows it when empty and hides it otherwise.
            if (appKeys != null) {
                mEmptyView.setVisibility(appKeys.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    void enableAdapterClickListener(final boolean enable) {
        // Passing null detaches the listener, so taps on rows are ignored until it is enabled
        // again.
        adapter.setOnItemClickListener(enable ? this : null);
    }
}
