/*
 * Supplies NodeConfigurationViewModel to the injector. create() wraps a repository provider, get()
 * asks it for a repository on every call, and newInstance() calls the package-private constructor,
 * which it can reach because it shares the package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class NodeConfigurationViewModel_Factory implements Factory<NodeConfigurationViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public NodeConfigurationViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public NodeConfigurationViewModel get() {
    // The provider is asked again each time; whether it returns the same repository depends on the
    // provider.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static NodeConfigurationViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new NodeConfigurationViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static NodeConfigurationViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new NodeConfigurationViewModel(nrfMeshRepository);
  }
}
