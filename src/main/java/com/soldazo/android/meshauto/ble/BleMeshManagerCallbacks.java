package com.soldazo.android.meshauto.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Callbacks a BLE mesh manager reports on, adding data-level events to the base connection
 * callbacks.
 */
public interface BleMeshManagerCallbacks extends  BleManagerCallbacks {

    /**
     * Called with the device, the link's MTU and the received payload bytes.
     */
    void onDataReceived(final BluetoothDevice device, final int mtu, final byte[] data);
    void onDataSent(final BluetoothDevice device, final int mtu, final byte[] data);
}
