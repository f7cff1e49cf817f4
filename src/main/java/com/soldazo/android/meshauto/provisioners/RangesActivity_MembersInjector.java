/*
 * Puts the view-model factory into a RangesActivity. The constructor or create keeps a provider,
 * and injectMembers takes one factory from it and passes it to the static setter, which writes the
 * activity's field directly.
 */
package com.soldazo.android.meshauto.provisioners;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RangesActivity_MembersInjector implements MembersInjector<RangesActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public RangesActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<RangesActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new RangesActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RangesActivity instance) {
    // get() runs again on every injection, so whether activities share one factory depends on the
    // provider.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(RangesActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
