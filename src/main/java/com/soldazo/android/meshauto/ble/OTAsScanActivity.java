/*
 * Screen that picks a node in range and hands it back to the screen that started it. Injection of
 * mViewModelFactory inside super.onCreate must come before the view model is fetched. One
 * ScannerLiveData from the repository feeds two observers: the adapter, which redraws the list,
 * and startScan, which restarts the scan and toggles the empty view. onStart and onStop bracket
 * scanning. A tapped row ends the screen with a result, while the find action sends a mesh PDU
 * through the view model's mesh manager.
 */
package com.soldazo.android.meshauto.ble;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.adapter.DevicesAdapter;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel;

import java.util.Collections;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;

/**
 * Picks the node a firmware update goes to (OTAsActivity starts it for a result). It lists the
 * mesh proxy devices in range, i.e. the nodes of this app's network, and returns the tapped one as
 * the ExtendedBluetoothDevice extra "EXTRA_DEVICE" with RESULT_OK. A row's find action makes that
 * light show itself, which needs a connection to the network.
 */
public class OTAsScanActivity extends BaseActivity implements Injectable, DevicesAdapter.OnItemClickListener {

    /**
     * Set from outside the class by OTAsScanActivity_MembersInjector, so it stays package-private;
     * it is null until super.onCreate has run.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Obtained with this activity as the owner, so the same ScannerViewModel comes back after a
     * configuration change.
     */
    private ScannerViewModel mViewModel;
    private View mEmptyView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Must stay first: the factory is injected from the lifecycle callback that this call
        // dispatches, and without it the ViewModelProvider below gets a null factory.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otas_scan);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null only because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setTitle(R.string.acti_slct_devi);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(ScannerViewModel.class);
        mEmptyView = findViewById(R.id.no_devices);

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same ScannerLiveData goes to the adapter and to the observer below, so the list and
        // the empty view always follow one source.
        final ScannerLiveData scannerLiveData = mViewModel.getScannerRepository().getScannerState();
        final DevicesAdapter adapter = new DevicesAdapter(this, scannerLiveData);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Every scanner update (re)starts the scan if needed; the repository ignores it while
        // scanning.
        scannerLiveData.observe(this, this::startScan);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning is started when the screen becomes visible and stopped in onStop, so this
        // screen scans only between those two calls.
        mViewModel.getScannerRepository().getScannerState().startScanning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewModel.getScannerRepository().stopScan();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up arrow behaves like Back; no result was set, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other items are reported as unhandled so that the framework can keep dispatching them.
        return false;
    }

    /**
     * Scans for the Mesh Proxy service while location permission is granted and Bluetooth is on,
     * and shows the empty view while no device has been found.
     */
    private void startScan(final ScannerLiveData state) {
        // If either check fails, no scan is started here, but the empty view is still updated
        // below.
        if (Utils.isLocationPermissionsGranted(this) && state.isBluetoothEnabled()) {
            mViewModel.getScannerRepository().startScan(Collections.singletonList(BleMeshManager.MESH_PROXY_UUID));
        }
        mEmptyView.setVisibility(state.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(final ExtendedBluetoothDevice device, final int position) {
        // putExtra needs ExtendedBluetoothDevice to stay Parcelable or Serializable; the caller
        // reads it back under the key "EXTRA_DEVICE".
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_DEVICE", device));
        finish();
    }

    /**
     * Sends the find message (vendor opcode 0xD1, as the scanner screen sends it) to the device's
     * unicast address, which needs a proxy connection and a known address.
     */
    @Override
    public void onItemClickSendFindMessnage(final ExtendedBluetoothDevice device) {
        final int unicastAddress = device.getUnicaseAddress();
        // Boolean.TRUE.equals also covers a LiveData that has no value yet (null), which counts as
        // not connected.
        if (!Boolean.TRUE.equals(mViewModel.isConnectedToProxy().getValue()) || unicastAddress == 0) {
            Toast.makeText(this, R.string.connected_find_device, Toast.LENGTH_SHORT).show();
            return;
        }
        // Always uses the first application key of the network.
        final ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        try {
            // The message is unacknowledged, so the "sending" toast only means the PDU was built
            // and queued, not that the node answered.
            mViewModel.getMeshManagerApi().createMeshPdu(unicastAddress,
                    new VendorModelMessageUnacked(appKey, 0x05040000, 0x0504, 0xD1, new byte[]{0x00}));
            Toast.makeText(this, R.string.sending, Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e) {
            // Argument problems that createMeshPdu rejects reach the user as the exception's own
            // message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
