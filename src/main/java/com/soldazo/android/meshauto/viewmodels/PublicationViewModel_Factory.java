/*
 * Builds PublicationViewModel objects for the dependency graph. create wraps a repository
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
public final class PublicationViewModel_Factory implements Factory<PublicationViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public PublicationViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public PublicationViewModel get() {
    // The provider is asked on every call, so whether view models share a repository follows the
    // provider's scope.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static PublicationViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new PublicationViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static PublicationViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new PublicationViewModel(nrfMeshRepository);
  }
}
