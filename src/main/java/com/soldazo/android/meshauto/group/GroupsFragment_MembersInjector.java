/*
 * Sets a ViewModelProvider.Factory into a GroupsFragment's mViewModelFactory field for Dagger. The
 * injector holds a Provider, and each injectMembers call asks it for a factory and passes it to
 * the static setter. That setter can also be called directly with a factory that is already built.
 */
package com.soldazo.android.meshauto.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsFragment_MembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public GroupsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<GroupsFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new GroupsFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroupsFragment instance) {
    // get is called anew for every injection, so whether fragments share one factory depends on
    // how the provider is scoped.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(GroupsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
