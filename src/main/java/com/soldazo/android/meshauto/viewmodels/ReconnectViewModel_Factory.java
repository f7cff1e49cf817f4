/*
 * Builds ReconnectViewModel objects for the dependency graph. create wraps a repository provider,
 * and each get asks that provider for a repository and passes it through newInstance to the
 * constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class ReconnectViewModel_Factory implements Factory<ReconnectViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public ReconnectViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public ReconnectViewModel get() {
    // The provider is asked on every call, so whether view models share a repository follows the
    // provider's scope.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static ReconnectViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new ReconnectViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static ReconnectViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new ReconnectViewModel(nrfMeshRepository);
  }
}
