/*
 * Supplies the AppKeysActivity injector by binding its subcomponent factory into the map used for
 * class-based injection lookup.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.AppKeysActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAppKeysActivity.AppKeysActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAppKeysActivity {
  private ActivitiesModule_ContributeAppKeysActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AppKeysActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppKeysActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AppKeysActivitySubcomponent extends AndroidInjector<AppKeysActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppKeysActivity> {}
  }
}
