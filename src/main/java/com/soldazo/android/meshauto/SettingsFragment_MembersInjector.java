/*
 * Fills the fragment's mViewModelFactory field from a provider kept since construction.
 * injectMembers gets a value from the provider on each call and assigns it through the static
 * injectMViewModelFactory, which callers may also use directly. create is a static alternative to
 * the constructor.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new SettingsFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
