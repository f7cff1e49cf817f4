/*
 * Sets the view-model factory on an AddKeysActivity. injectMembers takes a factory from the stored
 * Provider and writes it through the static helper into the activity's mViewModelFactory field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddKeysActivity_MembersInjector implements MembersInjector<AddKeysActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AddKeysActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AddKeysActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AddKeysActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddKeysActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * The helper is static and takes the instance as an argument. Subclass injectors reuse it this
   * way, as AddAppKeysActivity_MembersInjector does.
   */
  public static void injectMViewModelFactory(AddKeysActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
