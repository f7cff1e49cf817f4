/*
 * Produces BleMeshManager instances on request. get() pulls a Context from its provider and passes
 * it, with the module, to the static helper that calls the provides method of the module.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import com.soldazo.android.meshauto.ble.BleMeshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleMeshManagerModule_ProvideBleMeshManagerFactory implements Factory<BleMeshManager> {
  private final BleMeshManagerModule module;

  private final Provider<Context> contextProvider;

  public BleMeshManagerModule_ProvideBleMeshManagerFactory(BleMeshManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BleMeshManager get() {
    return provideBleMeshManager(module, contextProvider.get());
  }

  public static BleMeshManagerModule_ProvideBleMeshManagerFactory create(BleMeshManagerModule module, Provider<Context> contextProvider) {
    return new BleMeshManagerModule_ProvideBleMeshManagerFactory(module, contextProvider);
  }

  public static BleMeshManager provideBleMeshManager(BleMeshManagerModule instance, Context context) {
    // A null returned by the module method is rejected with a NullPointerException carrying this
    // message, so it is never injected.
    return Preconditions.checkNotNull(instance.provideBleMeshManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
