/*
 * Dagger injector for OTAsScanActivity. injectMembers pulls one factory from the provider and
 * passes it to the static setter, which writes the field.
 */
package com.soldazo.android.meshauto.ble;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Wires the view-model factory into an OTAsScanActivity; the field is assigned directly, so it must stay
 * non-private.
 */
public final class OTAsScanActivity_MembersInjector implements MembersInjector<OTAsScanActivity> {
  /**
   * Only stored here; the factory is first requested when an activity is injected, not when the
   * injector is built.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public OTAsScanActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<OTAsScanActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new OTAsScanActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OTAsScanActivity instance) {
    // The provider is asked afresh on every injection.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Static so the component can inject an already resolved factory without an injector instance;
   * whatever value arrives, null included, is written unchecked.
   */
  public static void injectMViewModelFactory(OTAsScanActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
