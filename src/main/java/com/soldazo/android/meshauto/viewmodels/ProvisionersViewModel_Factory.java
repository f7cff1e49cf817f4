/*
 * Builds ProvisionersViewModel objects for the dependency graph. create wraps a repository
 * provider, and each get asks that provider for a repository and hands it to newInstance, which
 * calls the package-private constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class ProvisionersViewModel_Factory implements Factory<ProvisionersViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public ProvisionersViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public ProvisionersViewModel get() {
    // Whether repeated calls share one repository depends on the provider's scope, not on this
    // class.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static ProvisionersViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new ProvisionersViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static ProvisionersViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new ProvisionersViewModel(nrfMeshRepository);
  }
}
