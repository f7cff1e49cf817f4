/*
 * Supplies AddProvisionerViewModel to the injector. create() wraps a repository provider, get()
 * asks that provider for a repository each time, and newInstance() calls the package-private
 * constructor, which it can reach because it shares the package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class AddProvisionerViewModel_Factory implements Factory<AddProvisionerViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public AddProvisionerViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public AddProvisionerViewModel get() {
    // The provider is asked again on each call; whether it returns the same repository depends on
    // the provider.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static AddProvisionerViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new AddProvisionerViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static AddProvisionerViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new AddProvisionerViewModel(nrfMeshRepository);
  }
}
