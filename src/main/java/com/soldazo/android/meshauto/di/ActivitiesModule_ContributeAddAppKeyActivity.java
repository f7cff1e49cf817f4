/*
 * Wires the injector for AddAppKeyActivity: the module declares a child subcomponent and puts that
 * subcomponent's factory into the class-keyed injector map.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.AddAppKeyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAddAppKeyActivity.AddAppKeyActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAddAppKeyActivity {
  private ActivitiesModule_ContributeAddAppKeyActivity() {}

  /**
   * Keyed by the exact class, so DispatchingAndroidInjector finds this factory only for
   * AddAppKeyActivity instances, never for subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAppKeyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAppKeyActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddAppKeyActivitySubcomponent extends AndroidInjector<AddAppKeyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAppKeyActivity> {}
  }
}
