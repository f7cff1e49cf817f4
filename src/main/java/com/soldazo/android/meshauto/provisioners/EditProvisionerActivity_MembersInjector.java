/*
 * Performs field injection for EditProvisionerActivity. It holds a factory provider, and each
 * injectMembers call takes one factory from it and assigns it through the static helper.
 */
package com.soldazo.android.meshauto.provisioners;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on EditProvisionerActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class EditProvisionerActivity_MembersInjector implements MembersInjector<EditProvisionerActivity> {
  /**
   * Not queried at construction; only injectMembers calls get().
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public EditProvisionerActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EditProvisionerActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    // Same as the constructor, exposed as a static factory.
    return new EditProvisionerActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProvisionerActivity instance) {
    // Whether get() returns a new or a shared factory depends on the provider's binding.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(EditProvisionerActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
