/*
 * Dagger members injector that writes the view-model factory into GroupActivity's
 * mViewModelFactory field. create wraps a provider, and injectMembers fetches a factory from it
 * and passes it to the static setter. The setter assigns the field directly, so that field must
 * stay non-private and in this package.
 */
package com.soldazo.android.meshauto.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public GroupActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider

      ) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new GroupActivity_MembersInjector(mViewModelFactoryProvider);
      
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    // A factory is fetched from the provider on each injection; what it returns depends on how the
    // provider is bound.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(GroupActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
