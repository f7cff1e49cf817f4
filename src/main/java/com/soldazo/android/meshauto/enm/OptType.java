/*
 * Tells whether an operation reads a value or writes one.
 */
package com.soldazo.android.meshauto.enm;

/**
 * 操作类型
 */
public enum OptType {
    READ,
    WRITE
}
