/*
 * Builds ScannerViewModel objects for the dependency graph from two providers. get asks each
 * provider on every call and passes what they return to newInstance in constructor order, so the
 * view model receives whatever instances the providers' scopes give.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository and a scanner repository from the providers and builds a new view
 * model, so no instance is cached here.
 */
public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public ScannerViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  @Override
  public ScannerViewModel get() {
    // Each new view model registers broadcast receivers on the scanner repository it receives, and
    // unregisters them when it is cleared.
    return newInstance(nrfMeshRepositoryProvider.get(), scannerRepositoryProvider.get());
  }

  public static ScannerViewModel_Factory create(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    return new ScannerViewModel_Factory(nrfMeshRepositoryProvider, scannerRepositoryProvider);
  }

  public static ScannerViewModel newInstance(NrfMeshRepository nrfMeshRepository,
      ScannerRepository scannerRepository) {
    return new ScannerViewModel(nrfMeshRepository, scannerRepository);
  }
}
