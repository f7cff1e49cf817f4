/*
 * Sets the view-model factory on an AddAppKeyActivity. injectMembers takes a factory from the
 * Provider stored at construction and passes it to the static helper. The helper writes that
 * factory straight into the activity's mViewModelFactory field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAppKeyActivity_MembersInjector implements MembersInjector<AddAppKeyActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AddAppKeyActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AddAppKeyActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AddAppKeyActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddAppKeyActivity instance) {
    // The Provider is asked for a factory on every injection, not once in the constructor, so each
    // call uses whatever factory it supplies at that moment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(AddAppKeyActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
