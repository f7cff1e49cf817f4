/*
 * Dagger member injector for CodeActivity. It holds a Provider of ViewModelProvider.Factory, and
 * injectMembers fetches a factory from it and writes it into the fragment's package-visible
 * mViewModelFactory field. create is the static entry point, and injectMViewModelFactory can also
 * be called directly with a ready factory.
 */
package com.soldazo.android.meshauto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public CodeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<CodeActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new CodeActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    // Calls get() on each injection, so the provider's scoping decides whether instances are
    // shared.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(CodeActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
