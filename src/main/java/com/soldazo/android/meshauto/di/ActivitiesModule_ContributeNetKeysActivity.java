/*
 * Lets NetKeysActivity receive injected dependencies by binding its subcomponent factory into the
 * class-keyed injector map that dagger.android consults for activities.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.NetKeysActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNetKeysActivity.NetKeysActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNetKeysActivity {
  /**
   * The private constructor keeps the module abstract-only, and Dagger calls no instance methods
   * on it.
   */
  private ActivitiesModule_ContributeNetKeysActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NetKeysActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NetKeysActivitySubcomponent.Factory builder);

  /**
   * Has no modules, so only bindings from the enclosing component can be injected.
   */
  @Subcomponent
  public interface NetKeysActivitySubcomponent extends AndroidInjector<NetKeysActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetKeysActivity> {}
  }
}
