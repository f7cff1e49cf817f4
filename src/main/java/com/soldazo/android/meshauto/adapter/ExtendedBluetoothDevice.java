/*
 * Tracks one device found by scanning. It is built from a ScanResult, and later scan results for
 * the same address can update its name, RSSI and service data through the setters. It is
 * parcelable so it can be passed between screens. The parcel constructor must read the fields in
 * the same order that writeToParcel writes them.
 */
package com.soldazo.android.meshauto.adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned Bluetooth LE device: the platform device with its advertised name, latest RSSI and,
 * once the proxy has told it, its mesh unicast address (0 = none yet).
 */
public class ExtendedBluetoothDevice implements Parcelable {

    private final BluetoothDevice device;
    private String name;
    private int rssi;
    private int unicastAddress;
    private byte[] serviceData;

    public ExtendedBluetoothDevice(final ScanResult scanResult, final byte[] serviceData) {
        this.device = scanResult.getDevice();
        // A result without a scan record leaves the name null.
        this.name = scanResult.getScanRecord() != null ? scanResult.getScanRecord().getDeviceName() : null;
        this.rssi = scanResult.getRssi();
        this.serviceData = serviceData;
    }

    /**
     * Field order must mirror writeToParcel exactly, or later fields read the wrong bytes.
     */
    protected ExtendedBluetoothDevice(final Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
        unicastAddress = in.readInt();
        // A null array written by writeByteArray comes back as null.
        serviceData = in.createByteArray();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(final int rssi) {
        this.rssi = rssi;
    }

    /**
     * Returns 0 until setUnicaseAddress has been called.
     */
    public int getUnicaseAddress() {
        return unicastAddress;
    }

    public void setUnicaseAddress(final int unicastAddress) {
        this.unicastAddress = unicastAddress;
    }

    /**
     * Service data of the advertised mesh service (the device UUID while unprovisioned).
     */
    public byte[] getServiceData() {
        return serviceData;
    }

    public void setServiceData(final byte[] serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * Compares by Bluetooth address only, so a new result for the same device matches regardless
     * of its name or RSSI.
     */
    public boolean matches(final ScanResult scanResult) {
        return device.getAddress().equals(scanResult.getDevice().getAddress());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeInt(unicastAddress);
        dest.writeByteArray(serviceData);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors.
        return 0;
    }

    public static final Creator<ExtendedBluetoothDevice> CREATOR = new Creator<ExtendedBluetoothDevice>() {
        @Override
        public ExtendedBluetoothDevice createFromParcel(final Parcel source) {
            return new ExtendedBluetoothDevice(source);
        }

        @Override
        public ExtendedBluetoothDevice[] newArray(final int size) {
            return new ExtendedBluetoothDevice[size];
        }
    };
}
