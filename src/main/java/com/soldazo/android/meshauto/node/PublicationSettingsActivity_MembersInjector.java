package com.soldazo.android.meshauto.node;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PublicationSettingsActivity that takes a ViewModelProvider.Factory
 * from its Provider and assigns it to the activity's mViewModelFactory field.
 */
public final class PublicationSettingsActivity_MembersInjector implements MembersInjector<PublicationSettingsActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PublicationSettingsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PublicationSettingsActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PublicationSettingsActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicationSettingsActivity instance) {
    // Calls the provider once per injectMembers call and hands the result to the static setter.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so it can be used without an injector instance when the factory is
   * already at hand.
   */
  public static void injectMViewModelFactory(PublicationSettingsActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
