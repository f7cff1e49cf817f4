/*
 * Supplies NodeDetailsViewModel to the injector. get() pulls a repository from the wrapped
 * provider and routes it through newInstance(), which reaches the package-private constructor from
 * the same package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class NodeDetailsViewModel_Factory implements Factory<NodeDetailsViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public NodeDetailsViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public NodeDetailsViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static NodeDetailsViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new NodeDetailsViewModel_Factory(nrfMeshRepositoryProvider);
  }

  /**
   * Static route to the constructor, for callers that already hold a repository.
   */
  public static NodeDetailsViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new NodeDetailsViewModel(nrfMeshRepository);
  }
}
