/*
 * Dagger members injector that sets the activity's mViewModelFactory field. The static create
 * wraps a provider. Each injectMembers call asks the provider for a factory and passes it to the
 * static injectMViewModelFactory, which assigns the field directly, so injection has to run before
 * the activity reads that field.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScannerActivity_MembersInjector implements MembersInjector<DeviceScannerActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DeviceScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DeviceScannerActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DeviceScannerActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceScannerActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DeviceScannerActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
