/*
 * Supplies AddAppKeyViewModel to the injector. create() wraps a repository provider, get() pulls a
 * repository from it and hands it to newInstance(), and newInstance() calls the package-private
 * constructor, which it can reach because it shares the package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class AddAppKeyViewModel_Factory implements Factory<AddAppKeyViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public AddAppKeyViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public AddAppKeyViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static AddAppKeyViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new AddAppKeyViewModel_Factory(nrfMeshRepositoryProvider);
  }

  /**
   * Can also be called without a factory object, when a repository is already at hand.
   */
  public static AddAppKeyViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new AddAppKeyViewModel(nrfMeshRepository);
  }
}
