package com.soldazo.android.meshauto.bean;

/**
 * Payload type named by a ParseBean reply; no field of it is read anywhere, so it has none.
 */
public class NetworkKeyBean {
}
