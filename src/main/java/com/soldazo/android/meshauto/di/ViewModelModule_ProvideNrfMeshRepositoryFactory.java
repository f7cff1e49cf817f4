/*
 * Dagger factory for the NrfMeshRepository binding. get() reads one MeshManagerApi and one
 * BleMeshManager from its providers and passes them to ViewModelModule.provideNrfMeshRepository
 * through the static helper. Because the binding is not @Nullable, the helper turns a null result
 * into a NullPointerException carrying the quoted message.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.viewmodels.NrfMeshRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

/**
 * Each get() builds a new repository from both providers; the component wraps this factory in
 * DoubleCheck, so in practice it runs once.
 */
public final class ViewModelModule_ProvideNrfMeshRepositoryFactory implements Factory<NrfMeshRepository> {
  private final Provider<MeshManagerApi> meshManagerApiProvider;

  private final Provider<BleMeshManager> bleMeshManagerProvider;

  public ViewModelModule_ProvideNrfMeshRepositoryFactory(
      Provider<MeshManagerApi> meshManagerApiProvider,
      Provider<BleMeshManager> bleMeshManagerProvider) {
    this.meshManagerApiProvider = meshManagerApiProvider;
    this.bleMeshManagerProvider = bleMeshManagerProvider;
  }

  @Override
  public NrfMeshRepository get() {
    // The providers are read here, when get() runs, not when the factory is created.
    return provideNrfMeshRepository(meshManagerApiProvider.get(), bleMeshManagerProvider.get());
  }

  public static ViewModelModule_ProvideNrfMeshRepositoryFactory create(
      Provider<MeshManagerApi> meshManagerApiProvider,
      Provider<BleMeshManager> bleMeshManagerProvider) {
    return new ViewModelModule_ProvideNrfMeshRepositoryFactory(meshManagerApiProvider, bleMeshManagerProvider);
  }

  /**
   * Usable without a factory instance by a caller that already holds both dependencies; the null
   * check still applies.
   */
  public static NrfMeshRepository provideNrfMeshRepository(MeshManagerApi meshManagerApi,
      BleMeshManager bleMeshManager) {
    return Preconditions.checkNotNull(ViewModelModule.provideNrfMeshRepository(meshManagerApi, bleMeshManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
