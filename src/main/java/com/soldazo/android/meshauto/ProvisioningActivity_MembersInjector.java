/*
 * Stores a ViewModelProvider.Factory into the mViewModelFactory field of a ProvisioningActivity.
 * The constructor and static create both only wrap the given Provider; injectMembers fetches a
 * value from it and passes it to the static setter, which can also take a ready factory directly.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvisioningActivity_MembersInjector implements MembersInjector<ProvisioningActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ProvisioningActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ProvisioningActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ProvisioningActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProvisioningActivity instance) {
    // The provider is queried on every call, so each injected activity gets whatever instance the
    // provider returns at that moment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(ProvisioningActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
