/*
 * Dagger members injector for AppKeysActivity. create and the constructor only keep the provider.
 * Each injectMembers call fetches one factory and passes it to the static setter, which assigns
 * the activity's field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on AppKeysActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class AppKeysActivity_MembersInjector implements MembersInjector<AppKeysActivity> {
  /**
   * Kept unresolved, so every injection receives whatever the provider yields at that moment.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AppKeysActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AppKeysActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AppKeysActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppKeysActivity instance) {
    // One provider lookup per call, so two activities injected in turn each trigger their own
    // lookup.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(AppKeysActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
