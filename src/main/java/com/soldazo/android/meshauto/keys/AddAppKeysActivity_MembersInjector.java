/*
 * Injects an AddAppKeysActivity through the static helper of AddKeysActivity's injector. The
 * factory ends up in the mViewModelFactory field that AddKeysActivity declares. This class keeps
 * only the Provider.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAppKeysActivity_MembersInjector implements MembersInjector<AddAppKeysActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AddAppKeysActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AddAppKeysActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AddAppKeysActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddAppKeysActivity instance) {
    // There is no helper of its own, because the only injected field is inherited from
    // AddKeysActivity.
    AddKeysActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
