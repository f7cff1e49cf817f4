/*
 * Builds SplashViewModel instances for Dagger. create wraps a repository provider in a new
 * factory, and get() takes a repository from that provider and passes it to newInstance, which
 * calls the constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public SplashViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call builds a new view model; whether the repository is shared depends on the provider.
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new SplashViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static SplashViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new SplashViewModel(nrfMeshRepository);
  }
}
