/*
 * Dagger factory for EditProvisionerViewModel: create wraps a Provider of NrfMeshRepository, and
 * each get asks that provider for a repository and passes it to newInstance, which builds a new
 * view model through its constructor. newInstance can also be called directly by code that already
 * holds a repository instance.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProvisionerViewModel_Factory implements Factory<EditProvisionerViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public EditProvisionerViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public EditProvisionerViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static EditProvisionerViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new EditProvisionerViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static EditProvisionerViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new EditProvisionerViewModel(nrfMeshRepository);
  }
}
