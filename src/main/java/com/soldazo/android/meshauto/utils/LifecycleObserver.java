/*
 * Declares an empty marker interface that requires no methods.
 */
package com.soldazo.android.meshauto.utils;

public interface LifecycleObserver {
}
