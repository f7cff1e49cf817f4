/*
 * Dagger members injector for IndexActivity's mViewModelFactory field, built through create from a
 * provider. injectMembers fetches a factory from the provider on every call and writes it straight
 * into the field through a public static helper, which can also be called with a factory already
 * in hand.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexActivity_MembersInjector implements MembersInjector<IndexActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public IndexActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IndexActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new IndexActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IndexActivity instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(IndexActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
