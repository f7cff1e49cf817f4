/*
 * Generated Factory for ContextModule's provider method. get() goes through the static helper,
 * which calls the module and enforces the non-null contract of the @Provides method.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Context held by the module on every get(); the component caches it in DoubleCheck.
 */
public final class ContextModule_ProvideApplicationContextFactory implements Factory<Context> {
  /**
   * The module instance that the component was built with; each get() asks it again.
   */
  private final ContextModule module;

  public ContextModule_ProvideApplicationContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static ContextModule_ProvideApplicationContextFactory create(ContextModule module) {
    return new ContextModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Static entry point. If the module returns null, this throws NullPointerException with the
   * given message rather than passing null on.
   */
  public static Context provideApplicationContext(ContextModule instance) {
    // The message names the rule that was broken, so a null from the module fails at the first
    // get() and does not show up later in a dependent class.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
