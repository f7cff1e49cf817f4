/*
 * Builds a MeshManagerApi on demand by reading a Context from the supplied provider. It then calls
 * the provides method of the module through a static helper that rejects null.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

public final class BleMeshManagerModule_ProvideMeshManagerApiFactory implements Factory<MeshManagerApi> {
  private final BleMeshManagerModule module;

  private final Provider<Context> contextProvider;

  public BleMeshManagerModule_ProvideMeshManagerApiFactory(BleMeshManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeshManagerApi get() {
    return provideMeshManagerApi(module, contextProvider.get());
  }

  public static BleMeshManagerModule_ProvideMeshManagerApiFactory create(BleMeshManagerModule module,
      Provider<Context> contextProvider) {
    return new BleMeshManagerModule_ProvideMeshManagerApiFactory(module, contextProvider);
  }

  /**
   * Static, so callers can obtain the value without creating a factory instance.
   */
  public static MeshManagerApi provideMeshManagerApi(BleMeshManagerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideMeshManagerApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
