/*
 * Dagger injector for ScannerActivity. injectMembers resolves the provider once per call and
 * delegates the field write to the static setter.
 */
package com.soldazo.android.meshauto.ble;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Wires the view-model factory into a ScannerActivity; the field is assigned directly, so it must stay
 * non-private.
 */
public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  /**
   * Kept unresolved until injection, so building this injector does not create a factory.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ScannerActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ScannerActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScannerActivity instance) {
    // The provider is asked afresh on every injection.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Usable without an injector instance; it writes the given factory straight into the field, and
   * null is not rejected.
   */
  public static void injectMViewModelFactory(ScannerActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
