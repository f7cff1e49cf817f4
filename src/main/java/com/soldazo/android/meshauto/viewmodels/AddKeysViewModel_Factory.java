/*
 * Supplies AddKeysViewModel to the injector. get() pulls a repository from the wrapped provider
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
public final class AddKeysViewModel_Factory implements Factory<AddKeysViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public AddKeysViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public AddKeysViewModel get() {
    // Nothing is checked here; whatever the provider returns, null included, goes straight to the
    // constructor.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static AddKeysViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new AddKeysViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static AddKeysViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new AddKeysViewModel(nrfMeshRepository);
  }
}
