/*
 * Builds SharedViewModel objects for the dependency graph from a mesh repository provider and a
 * scanner repository provider. Both are asked on every get and passed to the constructor in that
 * order.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository and a scanner repository from the providers and builds a new view
 * model, so no instance is cached here.
 */
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public SharedViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  @Override
  public SharedViewModel get() {
    // Both providers are asked on every call, the scanner provider included, before newInstance
    // runs.
    return newInstance(nrfMeshRepositoryProvider.get(), scannerRepositoryProvider.get());
  }

  public static SharedViewModel_Factory create(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    return new SharedViewModel_Factory(nrfMeshRepositoryProvider, scannerRepositoryProvider);
  }

  /**
   * Static, so the graph can build the view model from instances it already holds.
   */
  public static SharedViewModel newInstance(NrfMeshRepository nrfMeshRepository,
      ScannerRepository scannerRepository) {
    return new SharedViewModel(nrfMeshRepository, scannerRepository);
  }
}
