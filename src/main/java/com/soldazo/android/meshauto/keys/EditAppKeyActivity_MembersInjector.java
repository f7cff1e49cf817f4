/*
 * Dagger members injector for EditAppKeyActivity. create and the constructor only store the
 * provider. Every injectMembers call takes one factory from it and hands it to the static setter,
 * which assigns the activity's field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on EditAppKeyActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class EditAppKeyActivity_MembersInjector implements MembersInjector<EditAppKeyActivity> {
  /**
   * Stored unresolved, so each injection sees whatever the provider returns at that moment, not a
   * value fixed at construction.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public EditAppKeyActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EditAppKeyActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new EditAppKeyActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditAppKeyActivity instance) {
    // Exactly one provider lookup per call; injecting the activity again asks the provider again.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(EditAppKeyActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
