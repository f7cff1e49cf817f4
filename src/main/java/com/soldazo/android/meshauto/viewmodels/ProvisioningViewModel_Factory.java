/*
 * Builds ProvisioningViewModel objects for the dependency graph. create wraps a repository
 * provider, and each get asks that provider for a repository and passes it through newInstance to
 * the package-private constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class ProvisioningViewModel_Factory implements Factory<ProvisioningViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public ProvisioningViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public ProvisioningViewModel get() {
    // The provider is asked on every call, so sharing of the repository follows the provider's
    // scope alone.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static ProvisioningViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new ProvisioningViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static ProvisioningViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new ProvisioningViewModel(nrfMeshRepository);
  }
}
