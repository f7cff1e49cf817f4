package com.soldazo.android.meshauto.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Callbacks a BLE mesh manager reports on, adding data-level events to the base connection
 * callbacks.
 */
public interface BleMeshManagerCallbacks extends  BleManagerCallbacks {

    /**
     * Called with the device, an int code and the received payload bytes.
     */
    void onDataReceived(final BluetoothDevice device, final int code, final byte[] data);
    void onDataSent(final BluetoothDevice device, final int code, final byte[] data);
}
