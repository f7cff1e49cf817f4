/*
 * Manages the GATT link to a mesh device. On connection, isRequiredServiceSupported picks the
 * Proxy service or the Provisioning service and records its two characteristics. initialize then
 * queues an MTU request and enables notifications on Data Out, and each notification is forwarded
 * with the current MTU. onDeviceReady marks the link usable, and onServicesInvalidated clears
 * everything for the next connection. The outer methods share that state with the callback, so
 * sendPdu writes to whichever Data In was found for the current connection.
 */
package com.soldazo.android.meshauto.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.ble.LegacyBleManager;
import no.nordicsemi.android.ble.ReadRssiRequest;

/**
 * The GATT link to one mesh device, through either of the two mesh services the device may
 * expose: the Mesh Proxy service of a provisioned node, or the Mesh Provisioning service of an
 * unprovisioned device. Both carry proxy PDUs the same way: written without response to Data In,
 * notified on Data Out. PDUs handed to {@link #sendPdu(byte[])} are already framed and cut to the
 * MTU by MeshManagerApi; every notification goes to {@link BleMeshManagerCallbacks#onDataReceived}.
 */
public class BleMeshManager extends LegacyBleManager<BleMeshManagerCallbacks> {

    /**
     * Largest ATT MTU; the device answers with what it supports.
     */
    private static final int MTU_SIZE_MAX = 517;

    /** Mesh Provisioning service (0x1827), advertised by unprovisioned devices. */
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");
    /** Mesh Provisioning Data In (0x2ADB). */
    public static final UUID MESH_PROVISIONING_DATA_IN = UUID.fromString("00002ADB-0000-1000-8000-00805f9b34fb");
    /** Mesh Provisioning Data Out (0x2ADC). */
    public static final UUID MESH_PROVISIONING_DATA_OUT = UUID.fromString("00002ADC-0000-1000-8000-00805f9b34fb");

    /** Mesh Proxy service (0x1828), advertised by provisioned nodes acting as proxy. */
    public static final UUID MESH_PROXY_UUID = UUID.fromString("00001828-0000-1000-8000-00805f9b34fb");
    /** Mesh Proxy Data In (0x2ADD). */
    public static final UUID MESH_PROXY_DATA_IN = UUID.fromString("00002ADD-0000-1000-8000-00805f9b34fb");
    /** Mesh Proxy Data Out (0x2ADE). */
    public static final UUID MESH_PROXY_DATA_OUT = UUID.fromString("00002ADE-0000-1000-8000-00805f9b34fb");

    /**
     * The Data In and Data Out characteristics of whichever service was found; both are null
     * between connections.
     */
    private BluetoothGattCharacteristic mMeshDataIn;
    private BluetoothGattCharacteristic mMeshDataOut;
    /**
     * True when the connected device exposes the Mesh Proxy service, i.e. it is already a
     * provisioned node; false while linked through the Provisioning service.
     */
    private boolean mIsProvisioningComplete;
    /**
     * Set in onDeviceReady and cleared in onServicesInvalidated.
     */
    private boolean mIsDeviceReady;

    @Inject
    public BleMeshManager(@NonNull final Context context) {
        super(context);
    }

    /**
     * BleManager's constructor calls this before this class's fields are set, so it makes the
     * callback here rather than returning a field.
     */
    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // Called once by the superclass constructor, so the inner callback can reach this object's
        // fields later.
        return new MeshGattCallback();
    }

    private final class MeshGattCallback extends BleManagerGattCallback {

        @Override
        protected boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            // The Proxy service is checked first, so a device exposing both services is treated as
            // provisioned.
            final BluetoothGattService proxyService = gatt.getService(MESH_PROXY_UUID);
            if (proxyService != null) {
                mIsProvisioningComplete = true;
                mMeshDataIn = proxyService.getCharacteristic(MESH_PROXY_DATA_IN);
                mMeshDataOut = proxyService.getCharacteristic(MESH_PROXY_DATA_OUT);
            } else {
                mIsProvisioningComplete = false;
                final BluetoothGattService provisioningService = gatt.getService(MESH_PROVISIONING_UUID);
                if (provisioningService != null) {
                    mMeshDataIn = provisioningService.getCharacteristic(MESH_PROVISIONING_DATA_IN);
                    mMeshDataOut = provisioningService.getCharacteristic(MESH_PROVISIONING_DATA_OUT);
                }
            }
            // Returning false makes the library treat the device as not supported, which happens
            // when neither service or one of its characteristics is missing.
            return mMeshDataIn != null && mMeshDataOut != null;
        }

        @Override
        protected void initialize() {
            // Requests run in queue order, so the MTU is settled before notifications are enabled.
            requestMtu(MTU_SIZE_MAX).enqueue();
            // The callback is registered before notifications are enabled, so the first
            // notification already has a handler.
            setNotificationCallback(mMeshDataOut).with((device, data) -> {
                final byte[] pdu = data.getValue();
                if (pdu != null) {
                    // Each PDU is passed on together with the link's current MTU.
                    mCallbacks.onDataReceived(device, getMtu(), pdu);
                }
            });
            enableNotifications(mMeshDataOut).enqueue();
        }

        @Override
        protected void onDeviceReady() {
            // Set before calling the superclass, so ready callbacks already see true.
            mIsDeviceReady = true;
            super.onDeviceReady();
        }

        @Override
        protected void onServicesInvalidated() {
            // Reset so the next connection detects its service again and starts out not ready.
            mIsDeviceReady = false;
            mIsProvisioningComplete = false;
            mMeshDataIn = null;
            mMeshDataOut = null;
        }
    }

    /**
     * Writes one proxy PDU (header included, already within the MTU) to Data In without response
     * and reports it through onDataSent once written.
     */
    public void sendPdu(final byte[] pdu) {
        // The write is queued like any other request; once done, onDataSent receives the bytes
        // that were written.
        writeCharacteristic(mMeshDataIn, pdu, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .with((device, data) -> mCallbacks.onDataSent(device, getMtu(), data.getValue()))
                .enqueue();
    }

    /**
     * True once the link is initialised (MTU exchanged, notifications on) and until it drops.
     */
    public boolean isDeviceReady() {
        return mIsDeviceReady;
    }

    /**
     * True if the connected device exposes the Mesh Proxy service (a provisioned node).
     */
    public boolean isProvisioningComplete() {
        return mIsProvisioningComplete;
    }

    /**
     * The ATT MTU of the current link (23 until the MTU exchange).
     */
    @Override
    public int getMtu() {
        return super.getMtu();
    }

    /**
     * Reads the link's RSSI; enqueue the returned request with a callback.
     */
    @NonNull
    @Override
    public ReadRssiRequest readRssi() {
        return super.readRssi();
    }
}
