/*
 * Dagger members injector that writes a ViewModelProvider.Factory, taken from its Provider, into
 * the mViewModelFactory field of a NodeDetailsActivity. That field must be reachable from this
 * package, because the static helper assigns it directly.
 */
package com.soldazo.android.meshauto.node;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NodeDetailsActivity_MembersInjector implements MembersInjector<NodeDetailsActivity> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public NodeDetailsActivity_MembersInjector(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<NodeDetailsActivity> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new NodeDetailsActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NodeDetailsActivity instance) {
    // Asks the provider for a factory on each injection; whether the same instance comes back
    // depends on the provider's scope.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(NodeDetailsActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
