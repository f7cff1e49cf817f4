/*
 * Supplies AddNetKeyViewModel to the injector. create() wraps a repository provider, get() pulls a
 * repository from it on every call, and newInstance() calls the package-private constructor from
 * inside the same package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class AddNetKeyViewModel_Factory implements Factory<AddNetKeyViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public AddNetKeyViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public AddNetKeyViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static AddNetKeyViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new AddNetKeyViewModel_Factory(nrfMeshRepositoryProvider);
  }

  /**
   * Static route to the constructor, for callers that already hold a repository.
   */
  public static AddNetKeyViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new AddNetKeyViewModel(nrfMeshRepository);
  }
}
