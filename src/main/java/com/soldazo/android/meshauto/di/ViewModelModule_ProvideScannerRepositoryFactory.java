/*
 * Dagger factory for the ScannerRepository binding. get() takes a Context and a MeshManagerApi
 * from its providers and hands them to ViewModelModule.provideScannerRepository through the static
 * helper. The helper turns a null result into a NullPointerException with the quoted message.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import com.soldazo.android.meshauto.viewmodels.ScannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

/**
 * Unscoped: every get() returns a new ScannerRepository. The component calls the static method
 * directly.
 */
public final class ViewModelModule_ProvideScannerRepositoryFactory implements Factory<ScannerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MeshManagerApi> meshManagerApiProvider;

  public ViewModelModule_ProvideScannerRepositoryFactory(Provider<Context> contextProvider,
      Provider<MeshManagerApi> meshManagerApiProvider) {
    this.contextProvider = contextProvider;
    this.meshManagerApiProvider = meshManagerApiProvider;
  }

  @Override
  public ScannerRepository get() {
    // Nothing is cached, so each call yields a separate ScannerRepository instance built from
    // whatever the two providers return at that moment.
    return provideScannerRepository(contextProvider.get(), meshManagerApiProvider.get());
  }

  public static ViewModelModule_ProvideScannerRepositoryFactory create(
      Provider<Context> contextProvider, Provider<MeshManagerApi> meshManagerApiProvider) {
    return new ViewModelModule_ProvideScannerRepositoryFactory(contextProvider, meshManagerApiProvider);
  }

  /**
   * Static, so the component can build a repository from dependencies it already holds, without a
   * Provider or an instance of this factory.
   */
  public static ScannerRepository provideScannerRepository(Context context,
      MeshManagerApi meshManagerApi) {
    return Preconditions.checkNotNull(ViewModelModule.provideScannerRepository(context, meshManagerApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
