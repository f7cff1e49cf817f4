/*
 * Supplies AppKeysViewModel to the injector. get() pulls a repository from the wrapped provider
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
public final class AppKeysViewModel_Factory implements Factory<AppKeysViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public AppKeysViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public AppKeysViewModel get() {
    // Nothing is checked here; the provider's result goes straight to the constructor.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static AppKeysViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new AppKeysViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static AppKeysViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new AppKeysViewModel(nrfMeshRepository);
  }
}
