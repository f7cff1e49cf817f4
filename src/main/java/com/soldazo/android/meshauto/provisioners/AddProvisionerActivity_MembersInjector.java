/*
 * Performs field injection for AddProvisionerActivity. It holds a factory provider, and each
 * injectMembers call takes one factory from it and assigns it through the static helper.
 */
package com.soldazo.android.meshauto.provisioners;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on AddProvisionerActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class AddProvisionerActivity_MembersInjector implements MembersInjector<AddProvisionerActivity> {
  /**
   * Not queried at construction; only injectMembers calls get().
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AddProvisionerActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AddProvisionerActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    // Same as the constructor, exposed as a static factory.
    return new AddProvisionerActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddProvisionerActivity instance) {
    // Whether get() returns a new or a shared factory depends on the provider's binding.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(AddProvisionerActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
