/*
 * Dagger factory for EditNetKeyViewModel: create wraps a Provider of NrfMeshRepository, and each
 * get asks that provider for a repository and passes it to newInstance, which builds a new view
 * model through the package-private injected constructor. newInstance also serves callers holding
 * a repository already.
 */
package com.soldazo.android.meshauto.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNetKeyViewModel_Factory implements Factory<EditNetKeyViewModel> {
  private final Provider<NrfMeshRepository> nrfMeshRepositoryProvider;

  public EditNetKeyViewModel_Factory(Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    this.nrfMeshRepositoryProvider = nrfMeshRepositoryProvider;
  }

  @Override
  public EditNetKeyViewModel get() {
    return newInstance(nrfMeshRepositoryProvider.get());
  }

  public static EditNetKeyViewModel_Factory create(
      Provider<NrfMeshRepository> nrfMeshRepositoryProvider) {
    return new EditNetKeyViewModel_Factory(nrfMeshRepositoryProvider);
  }

  public static EditNetKeyViewModel newInstance(NrfMeshRepository nrfMeshRepository) {
    return new EditNetKeyViewModel(nrfMeshRepository);
  }
}
