/*
 * MembersInjector for DeviceActivity. It keeps a Provider of ViewModelProvider.Factory and, in
 * injectMembers, takes a factory from it and writes it into the activity's field through the
 * static injectMViewModelFactory. The field must stay non-private, and injection must happen
 * before the activity's onCreate uses the factory.
 */
package com.soldazo.android.meshauto.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceActivity_MembersInjector implements MembersInjector<DeviceActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public DeviceActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DeviceActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DeviceActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceActivity instance) {
    // Calls get() on every injection, so whether each activity receives a new factory or a shared
    // one depends on the provider's binding.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DeviceActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
