/*
 * Tells whether an operation targets a group or a single device.
 */
package com.soldazo.android.meshauto.enm;

/**
 * 对象类型
 */
public enum ObjType {
    GROUP,
    DEVICE
}
