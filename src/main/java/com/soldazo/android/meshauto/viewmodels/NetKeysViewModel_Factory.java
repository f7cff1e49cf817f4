/*
 * Supplies NetKeysViewModel to the injector. get() pulls a repository from the wrapped provider
 * and routes it through newInstance(), which reaches the package-private constructor from the same
 * package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class NetKeysViewModel_Factory implements Factory<NetKeysViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public NetKeysViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public NetKeysViewModel get() {
    // Nothing is checked here; the provider's result goes straight to the constructor.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static NetKeysViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new NetKeysViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static NetKeysViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new NetKeysViewModel(nrfMeshRepository);
  }
}
