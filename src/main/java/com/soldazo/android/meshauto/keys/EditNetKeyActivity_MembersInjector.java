/*
 * Dagger members injector for EditNetKeyActivity. create and the constructor only store the
 * provider. Each injectMembers call fetches one factory and passes it to the static setter, which
 * writes it into the activity's field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view-model factory on EditNetKeyActivity, asking the provider for a value once per
 * injectMembers call.
 */
public final class EditNetKeyActivity_MembersInjector implements MembersInjector<EditNetKeyActivity> {
  /**
   * Held unresolved, so each injection gets whatever the provider yields at that moment rather
   * than a value captured at construction.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public EditNetKeyActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EditNetKeyActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new EditNetKeyActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditNetKeyActivity instance) {
    // One provider lookup per call, so repeated injection asks the provider each time.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package and is null until injection
   * runs.
   */
  public static void injectMViewModelFactory(EditNetKeyActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
