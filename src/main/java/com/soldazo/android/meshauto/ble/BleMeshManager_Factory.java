/*
 * Builds a BleMeshManager for Dagger from a Context supplied by an injected provider. get() asks
 * the provider for a context on every call, so each call returns a new manager; create and
 * newInstance are static entry points to the same steps.
 */
package com.soldazo.android.meshauto.ble;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BleMeshManager_Factory implements Factory<BleMeshManager> {
  private final Provider<Context> contextProvider;

  public BleMeshManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BleMeshManager get() {
    return newInstance(contextProvider.get());
  }

  public static BleMeshManager_Factory create(Provider<Context> contextProvider) {
    return new BleMeshManager_Factory(contextProvider);
  }

  public static BleMeshManager newInstance(Context context) {
    return new BleMeshManager(context);
  }
}
