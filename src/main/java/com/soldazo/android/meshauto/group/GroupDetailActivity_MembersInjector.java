/*
 * Dagger members injector for GroupDetailActivity. create and the constructor only keep the
 * provider. Each injectMembers call fetches one factory from it and hands it to the static setter,
 * which assigns the activity's field.
 */
package com.soldazo.android.meshauto.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on GroupDetailActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  /**
   * Kept unresolved, so each injection gets whatever the provider yields at that moment rather
   * than a value fixed at construction.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public GroupDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new GroupDetailActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    // One provider lookup per call, so injecting two activities asks the provider twice and may
    // hand them different factories.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(GroupDetailActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
