/*
 * Sets the activity's mViewModelFactory field to a factory taken from the provider that was passed
 * in at construction. create builds the same object as the constructor. injectMembers fetches a
 * factory from the provider and passes it to the static injectMViewModelFactory, which can also be
 * called directly with any factory.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeParamActivity_MembersInjector implements MembersInjector<RealTimeParamActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public RealTimeParamActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<RealTimeParamActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new RealTimeParamActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RealTimeParamActivity instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // that provider.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(RealTimeParamActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
