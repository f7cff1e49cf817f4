/*
 * Injects MeshApplication by writing a DispatchingAndroidInjector straight into its field.
 * injectMembers takes the injector from the provider held since construction and hands it to the
 * static helper. The provider is read only when injectMembers runs, never at construction, so the
 * injector need not exist when this class is built.
 */
package com.soldazo.android.meshauto.di;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the dispatching injector on MeshApplication; the field must stay visible to this package.
 */
public final class MeshApplication_MembersInjector implements MembersInjector<MeshApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public MeshApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MeshApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new MeshApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MeshApplication instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Static, so a component that already holds an injector can set the field without building this
   * class or a provider.
   */
  public static void injectDispatchingAndroidInjector(MeshApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
