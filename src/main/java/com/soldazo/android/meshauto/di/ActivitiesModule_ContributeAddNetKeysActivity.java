/*
 * Adds the AddNetKeysActivity injector: listing the subcomponent in @Module makes its Factory
 * injectable in the parent, and @Binds exposes that Factory under the activity's class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.AddNetKeysActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAddNetKeysActivity.AddNetKeysActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAddNetKeysActivity {
  private ActivitiesModule_ContributeAddNetKeysActivity() {}

  /**
   * If two modules bound the same class key into this map, Dagger would reject the graph at build
   * time.
   */
  @Binds
  @IntoMap
  @ClassKey(AddNetKeysActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddNetKeysActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddNetKeysActivitySubcomponent extends AndroidInjector<AddNetKeysActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddNetKeysActivity> {}
  }
}
