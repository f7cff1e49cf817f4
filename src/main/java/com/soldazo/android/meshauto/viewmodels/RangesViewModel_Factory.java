/*
 * Builds RangesViewModel objects for the dependency graph. create wraps a repository provider, and
 * each get asks that provider for a repository and passes it through newInstance to the
 * constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class RangesViewModel_Factory implements Factory<RangesViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public RangesViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public RangesViewModel get() {
    // The provider is asked on every call, so sharing of the repository follows the provider's
    // scope.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static RangesViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new RangesViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static RangesViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new RangesViewModel(nrfMeshRepository);
  }
}
