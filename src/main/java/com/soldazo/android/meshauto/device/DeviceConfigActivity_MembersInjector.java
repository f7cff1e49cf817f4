/*
 * Supplies DeviceConfigActivity with its ViewModelProvider.Factory. The constructor or create()
 * stores a provider, and each injectMembers call asks the provider for a factory and writes it
 * straight into the activity's mViewModelFactory field. The static injectMViewModelFactory lets a
 * caller set the field directly without a provider.
 */
package com.soldazo.android.meshauto.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConfigActivity_MembersInjector implements MembersInjector<DeviceConfigActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DeviceConfigActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DeviceConfigActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DeviceConfigActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceConfigActivity instance) {
    // The provider is queried on every injection, so whether instances are shared depends on the
    // provider.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DeviceConfigActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
