/*
 * Supplies GroupControlsViewModel to the injector. Unlike the single-dependency factories, it
 * wraps two providers, one for the mesh repository and one for the scanner repository, and get()
 * draws from both on every call. newInstance() is the static route to the constructor when both
 * repositories are already at hand.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() takes a repository and a scanner repository from the providers and builds a new view
 * model, so no instance is cached here.
 */
public final class GroupControlsViewModel_Factory implements Factory<GroupControlsViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public GroupControlsViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  @Override
  public GroupControlsViewModel get() {
    // The argument order, mesh repository first and scanner repository second, follows the
    // constructor's parameter list.
    return newInstance(nrfMeshRepositoryProvider.get(), scannerRepositoryProvider.get());
  }

  public static GroupControlsViewModel_Factory create(Provider<NrfMeshRepository> nrfMeshRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    return new GroupControlsViewModel_Factory(nrfMeshRepositoryProvider, scannerRepositoryProvider);
  }

  public static GroupControlsViewModel newInstance(NrfMeshRepository nrfMeshRepository,
      ScannerRepository scannerRepository) {
    return new GroupControlsViewModel(nrfMeshRepository, scannerRepository);
  }
}
