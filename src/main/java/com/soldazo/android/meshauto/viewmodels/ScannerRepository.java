/*
 * Runs a Bluetooth LE scan for the screen's service UUIDs. Each result goes into the
 * ScannerLiveData this object owns, together with its service data and any unicast address the
 * mesh network has for that MAC address. Two broadcast receivers keep that state in step with
 * Bluetooth and location changes, and the owner must register them and later unregister them.
 * mIsScanning makes repeated startScan calls start only one platform scan. It is cleared on scan
 * failure, when Bluetooth goes off and in stopScan, so the next startScan runs again.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * Scans for mesh devices with the platform Bluetooth LE scanner, filtered by the service UUIDs the
 * screen passes, and keeps the result in a {@link ScannerLiveData}. Devices the network already
 * knows (by MAC address) carry their unicast address. Each view model that scans has its own
 * instance.
 */
public class ScannerRepository {
    private static final String TAG = ScannerRepository.class.getSimpleName();

    private final Context mContext;
    private final MeshManagerApi mMeshManagerApi;
    private final ScannerLiveData mScannerLiveData;

    /**
     * Whether this repository's platform scan is running. Kept apart from
     * ScannerLiveData.isScanning(), which screens also set (startScanning) to ask for a scan.
     */
    private boolean mIsScanning;
    /**
     * Replaced by a copy on every real start. The scan callback reads it, in list order, to choose
     * the service data.
     */
    private List<UUID> mFilterUuids = new ArrayList<>();

    /**
     * A single callback instance is needed because stopScan must pass the same object that
     * startScan registered.
     */
    private final ScanCallback mScanCallbacks = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            // Runs for each advertisement that passes the filters, and the node lookup in the
            // network is repeated on every result.
            mScannerLiveData.deviceDiscovered(result, getServiceData(result), getKnownUnicastAddress(result));
        }

        @Override
        public void onScanFailed(final int errorCode) {
            Log.e(TAG, "Scan failed: " + errorCode);
            // Cleared so that a later startScan tries again instead of returning early.
            mIsScanning = false;
            mScannerLiveData.scanningStopped();
        }
    };

    /**
     * Keeps the Bluetooth state of the scanner state current.
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing extra defaults to STATE_OFF, which clears the scan and the device list.
            // STATE_TURNING_ON is ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    mScannerLiveData.bluetoothEnabled();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // The platform ends every scan when Bluetooth goes off.
                    mIsScanning = false;
                    mScannerLiveData.bluetoothDisabled();
                    break;
            }
        }
    };

    /**
     * Posts the scanner state again when location turns on or off, so the screens check it anew.
     */
    private final BroadcastReceiver mLocationProviderChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            mScannerLiveData.refresh();
        }
    };

    public ScannerRepository(final Context context, final MeshManagerApi meshManagerApi) {
        mContext = context;
        mMeshManagerApi = meshManagerApi;
        final BluetoothAdapter adapter = getBluetoothAdapter();
        // Without an adapter, e.g. on hardware that lacks Bluetooth, the state starts with
        // Bluetooth off.
        mScannerLiveData = new ScannerLiveData(adapter != null && adapter.isEnabled());
    }

    public ScannerLiveData getScannerState() {
        return mScannerLiveData;
    }

    /**
     * Registers the Bluetooth and location state receivers. Pair with
     * {@link #unregisterBroadcastReceivers()}.
     */
    public void registerBroadcastReceivers() {
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        final IntentFilter locationFilter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        // A mode change and a provider change both count as location changes, and either one
        // refreshes the state.
        locationFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(mLocationProviderChangedReceiver, locationFilter);
    }

    /**
     * Apps targeting Android 14 must say whether a receiver is exported. These receive the
     * Bluetooth and location state broadcasts of system components, which only the system may send
     * (protected broadcasts), so they are exported.
     */
    private void registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
        // The registerReceiver overload that takes an export flag exists from API 33, so older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    public void unregisterBroadcastReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so call this only after registerBroadcastReceivers.
        mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
        mContext.unregisterReceiver(mLocationProviderChangedReceiver);
    }

    /**
     * Starts scanning for devices advertising any of the given service UUIDs. Does nothing while
     * this repository is already scanning (screens call it on every scanner update) or while
     * Bluetooth is off.
     */
    public void startScan(final List<UUID> serviceUuids) {
        // While a scan runs, repeated calls keep the first scan and its filter UUIDs. A new list
        // takes effect only after stopScan.
        if (mIsScanning) {
            return;
        }
        final BluetoothAdapter adapter = getBluetoothAdapter();
        final BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        // With no adapter, or no LE scanner (which the platform returns while Bluetooth is off),
        // there is no scan and no state change.
        if (scanner == null) {
            return;
        }
        // Copied so that later changes to the caller's list do not alter the filters or the
        // service data lookup.
        mFilterUuids = new ArrayList<>(serviceUuids);
        final List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : mFilterUuids) {
            // One filter per UUID, and the platform reports a device matching any of them; e.g.
            // two UUIDs give two filters combined as either-or.
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        // Low latency scans most often, and a report delay of 0 delivers each result at once
        // instead of in batches.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build();
        // Set first: results may be delivered before startScan returns.
        mIsScanning = true;
        // Records the start in the shared state without posting, so observers are not woken by it.
        mScannerLiveData.scanningStarted();
        scanner.startScan(filters, settings, mScanCallbacks);
    }

    /**
     * Stops the scan. The scanner state is not posted, so observers do not start it again at once.
     */
    public void stopScan() {
        // The platform scanner is stopped only if this repository started one, but both flags are
        // cleared in every case.
        if (mIsScanning) {
            final BluetoothAdapter adapter = getBluetoothAdapter();
            final BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
            if (scanner != null) {
                scanner.stopScan(mScanCallbacks);
            }
        }
        mIsScanning = false;
        mScannerLiveData.scanningStopped();
    }

    /**
     * The unicast address the network has on record for the node with this device's MAC address
     * (nodes are recorded when the app connects to them), or 0 if none.
     */
    private int getKnownUnicastAddress(final ScanResult result) {
        final MeshNetwork network = mMeshManagerApi.getMeshNetwork();
        if (network == null) {
            return 0;
        }
        final String address = result.getDevice().getAddress();
        // The first node with the same MAC wins. MAC strings are compared ignoring case, so
        // aa:bb:cc matches AA:BB:CC.
        for (ProvisionedMeshNode node : network.getNodes()) {
            if (address.equalsIgnoreCase(node.getMac())) {
                return node.getUnicastAddress();
            }
        }
        return 0;
    }

    private BluetoothAdapter getBluetoothAdapter() {
        final BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the system has no Bluetooth service. The constructor treats that as Bluetooth
        // off, startScan does nothing and stopScan skips the platform call.
        return manager != null ? manager.getAdapter() : null;
    }

    /**
     * The service data the device advertises for the first filtered service it has data for
     * (for the Provisioning service it starts with the device UUID), or null.
     */
    private byte[] getServiceData(final ScanResult result) {
        final ScanRecord record = result.getScanRecord();
        if (record == null) {
            return null;
        }
        // Walks the filter UUIDs in the order given to startScan and returns the first one that
        // has data; e.g. for filters A then B with data for both, A's data is returned.
        for (UUID uuid : mFilterUuids) {
            final byte[] data = record.getServiceData(new ParcelUuid(uuid));
            if (data != null) {
                return data;
            }
        }
        return null;
    }
}
