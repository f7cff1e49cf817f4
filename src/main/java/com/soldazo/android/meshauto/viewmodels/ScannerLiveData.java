/*
 * Holds one scanner's state as a LiveData whose value is itself. ScannerRepository changes the
 * device list, the index of the last updated device and the scanning and Bluetooth flags, and most
 * of those changes post the object so screens read it again. Screens ask for a scan with
 * startScanning. The repository records the real scan with scanningStarted and scanningStopped,
 * which post nothing, so observers are not woken by them. Because postValue hands the value to the
 * main thread, several posts made before it runs reach observers as one delivery. The value is
 * always this object, so they still read the newest state.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.bluetooth.le.ScanResult;

import androidx.lifecycle.LiveData;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one scanner: the devices found (one entry per MAC address, in order of discovery),
 * which of them the latest result updated, and whether scanning and Bluetooth are on.
 * The value of this LiveData is the object itself; every change posts it, so observers rerun.
 */
public class ScannerLiveData extends LiveData<ScannerLiveData> {

    /**
     * Entries are matched to results through ExtendedBluetoothDevice.matches, so a repeated result
     * updates its entry. Only bluetoothDisabled removes entries.
     */
    private final List<ExtendedBluetoothDevice> mDevices = new ArrayList<>();
    /**
     * Null until the first result and again after Bluetooth goes off. It is boxed so that null can
     * mean no update.
     */
    private Integer mUpdatedDeviceIndex;
    private boolean mScanningStarted;
    private boolean mBluetoothEnabled;

    ScannerLiveData(final boolean bluetoothEnabled) {
        mBluetoothEnabled = bluetoothEnabled;
        // Posting from the constructor gives the first observer the starting Bluetooth state
        // without waiting for a change.
        postValue(this);
    }

    /**
     * Re-posts the current state, so observers run again (e.g. after a permission answer, or when
     * location turns on or off).
     */
    public void refresh() {
        postValue(this);
    }

    /**
     * Marks the state as scanning and posts it; observers then (re)start the scan.
     */
    public void startScanning() {
        mScanningStarted = true;
        postValue(this);
    }

    /**
     * Set by the repository when the platform scan really started; nothing is posted.
     */
    void scanningStarted() {
        mScanningStarted = true;
    }

    /**
     * Set by the repository when the scan stopped. Nothing is posted, so observers do not restart
     * the scan at once.
     */
    void scanningStopped() {
        mScanningStarted = false;
    }

    void bluetoothEnabled() {
        mBluetoothEnabled = true;
        postValue(this);
    }

    /**
     * Bluetooth went off: the scan is over and the devices found are no longer known to be in
     * range.
     */
    void bluetoothDisabled() {
        mBluetoothEnabled = false;
        mScanningStarted = false;
        mUpdatedDeviceIndex = null;
        mDevices.clear();
        postValue(this);
    }

    /**
     * Adds the device of a scan result, or updates its RSSI and service data if its MAC address
     * is already listed (the entry keeps its name), and posts. A known unicast address (not 0) is
     * given to an entry that has none yet.
     */
    void deviceDiscovered(final ScanResult result, final byte[] serviceData, final int knownUnicastAddress) {
        int index = indexOf(result);
        final ExtendedBluetoothDevice device;
        if (index == -1) {
            device = new ExtendedBluetoothDevice(result, serviceData);
            mDevices.add(device);
            // The new entry is last, so its index is size minus one, e.g. 3 for a fourth device.
            index = mDevices.size() - 1;
        } else {
            device = mDevices.get(index);
            device.setRssi(result.getRssi());
            device.setServiceData(serviceData);
        }
        // An address already set is never overwritten, and 0 from the repository means no node is
        // on record.
        if (device.getUnicaseAddress() == 0 && knownUnicastAddress != 0) {
            device.setUnicaseAddress(knownUnicastAddress);
        }
        mUpdatedDeviceIndex = index;
        postValue(this);
    }

    /**
     * Linear search that returns -1 when no entry matches, which tells deviceDiscovered to add the
     * device.
     */
    private int indexOf(final ScanResult result) {
        for (int i = 0; i < mDevices.size(); i++) {
            if (mDevices.get(i).matches(result)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The devices found so far; the same list instance is updated in place.
     */
    public List<ExtendedBluetoothDevice> getDevices() {
        return mDevices;
    }

    /**
     * Index in {@link #getDevices()} of the device the latest scan result added or updated, or
     * null if there has been none.
     */
    public Integer getUpdatedDeviceIndex() {
        return mUpdatedDeviceIndex;
    }

    public boolean isEmpty() {
        return mDevices.isEmpty();
    }

    public boolean isScanning() {
        return mScanningStarted;
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothEnabled;
    }
}
