/*
 * Dagger factory for EditAppKeyViewModel: create wraps a Provider of NrfMeshRepository, and each
 * get asks that provider for a repository and passes it to newInstance, which builds a new view
 * model through the package-private injected constructor. newInstance also serves callers holding
 * a repository already.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAppKeyViewModel_Factory implements Factory<EditAppKeyViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public EditAppKeyViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public EditAppKeyViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static EditAppKeyViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new EditAppKeyViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static EditAppKeyViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new EditAppKeyViewModel(nrfMeshRepository);
  }
}
