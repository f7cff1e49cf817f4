/*
 * Dagger members injector for NetKeysActivity. create and the constructor only keep the provider.
 * Every injectMembers call fetches one factory and hands it to the static setter, which assigns
 * the activity's field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on NetKeysActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class NetKeysActivity_MembersInjector implements MembersInjector<NetKeysActivity> {
  /**
   * Kept unresolved, so every injection receives whatever the provider yields at that moment.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public NetKeysActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<NetKeysActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new NetKeysActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NetKeysActivity instance) {
    // One provider lookup per call; injecting two activities means two separate lookups.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(NetKeysActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
