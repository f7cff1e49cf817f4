/*
 * Adds an empty ON_START callback to a class implementing the same-package marker interface.
 */
package com.soldazo.android.meshauto.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public class Observer implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart(){

    }
}
