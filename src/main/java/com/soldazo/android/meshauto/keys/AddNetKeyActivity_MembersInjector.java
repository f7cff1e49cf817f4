/*
 * Sets the view-model factory on an AddNetKeyActivity. injectMembers takes a factory from the
 * stored Provider and passes it to the static helper, which assigns it directly to the activity's
 * mViewModelFactory field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNetKeyActivity_MembersInjector implements MembersInjector<AddNetKeyActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AddNetKeyActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AddNetKeyActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AddNetKeyActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddNetKeyActivity instance) {
    // The factory is fetched from the Provider at each injection rather than cached, so every call
    // uses what the Provider currently returns.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(AddNetKeyActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
