/*
 * Supplies ModelConfigurationViewModel to the injector. create() wraps a repository provider,
 * get() pulls a repository from it on every call, and newInstance() calls the package-private
 * constructor, which it can reach because it sits in the same package.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository from the provider and builds a new view model, so no instance is
 * cached here.
 */
public final class ModelConfigurationViewModel_Factory implements Factory<ModelConfigurationViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public ModelConfigurationViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public ModelConfigurationViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static ModelConfigurationViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new ModelConfigurationViewModel_Factory(nrfMeshRepositoryProvider);
  }

  /**
   * Static route to the constructor, for callers that already hold a repository.
   */
  public static ModelConfigurationViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new ModelConfigurationViewModel(nrfMeshRepository);
  }
}
