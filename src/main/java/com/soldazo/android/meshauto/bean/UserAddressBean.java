/*
 * Groups a device address, a user id and a group address.
 */
package com.soldazo.android.meshauto.bean;

public class UserAddressBean {
    private int deviceAddress;
    private long userId;
    private int groupAddress;
}
