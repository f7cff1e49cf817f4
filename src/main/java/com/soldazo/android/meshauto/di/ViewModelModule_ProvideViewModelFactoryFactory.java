/*
 * Dagger factory for the ViewModelProvider.Factory binding. get() obtains a
 * ViewModelSubComponent.Builder and passes it to ViewModelModule.provideViewModelFactory through
 * the static helper. The helper throws a NullPointerException with the quoted message if the
 * module returns null.
 */
package com.soldazo.android.meshauto.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a new sub-component from the builder provider and wraps it in a new
 * ViewModelProvider.Factory; the component caches the result in DoubleCheck.
 */
public final class ViewModelModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider;

  public ViewModelModule_ProvideViewModelFactoryFactory(
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The builder provider is read on each call, and the module method consumes that builder at
    // once by calling build().
    return provideViewModelFactory(viewModelSubComponentProvider.get());
  }

  public static ViewModelModule_ProvideViewModelFactoryFactory create(
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    return new ViewModelModule_ProvideViewModelFactoryFactory(viewModelSubComponentProvider);
  }

  /**
   * Static entry point for a caller that already holds a builder.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(
      ViewModelSubComponent.Builder viewModelSubComponent) {
    return Preconditions.checkNotNull(ViewModelModule.provideViewModelFactory(viewModelSubComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
