/*
 * Sets the view-model factory on a BaseConfigurationActivity. The constructor and create only
 * store the provider; each injectMembers call fetches a value from it and writes it into
 * mViewModelFactory, which onCreate then reads.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseConfigurationActivity_MembersInjector implements MembersInjector<BaseConfigurationActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public BaseConfigurationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<BaseConfigurationActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new BaseConfigurationActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseConfigurationActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(BaseConfigurationActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
