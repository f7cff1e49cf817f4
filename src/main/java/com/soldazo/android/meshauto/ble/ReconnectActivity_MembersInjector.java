/*
 * Dagger injector for ReconnectActivity. Each injectMembers call takes a factory from the provider
 * and writes it through the static setter.
 */
package com.soldazo.android.meshauto.ble;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Wires the view-model factory into a ReconnectActivity; the field is assigned directly, so it must stay
 * non-private.
 */
public final class ReconnectActivity_MembersInjector implements MembersInjector<ReconnectActivity> {
  /**
   * Stored at construction and resolved lazily, so no factory is created until an activity is
   * actually injected.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ReconnectActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ReconnectActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ReconnectActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReconnectActivity instance) {
    // The provider is asked afresh on every injection.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * The component may call this directly with a resolved factory; no null check is made before the
   * field is overwritten.
   */
  public static void injectMViewModelFactory(ReconnectActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
