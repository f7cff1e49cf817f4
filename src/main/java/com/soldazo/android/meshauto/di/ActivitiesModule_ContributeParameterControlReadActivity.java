/*
 * Hooks ParameterControlReadActivity into dagger.android. The entry under
 * ParameterControlReadActivity.class holds a factory which, given the activity instance, builds
 * the subcomponent that injects it.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ParameterControlReadActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeParameterControlReadActivity.ParameterControlReadActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeParameterControlReadActivity {
  private ActivitiesModule_ContributeParameterControlReadActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ParameterControlReadActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ParameterControlReadActivitySubcomponent.Factory builder);

  /**
   * Adds no bindings or scope of its own; its only job is to run members injection on the
   * activity.
   */
  @Subcomponent
  public interface ParameterControlReadActivitySubcomponent extends AndroidInjector<ParameterControlReadActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParameterControlReadActivity> {}
  }
}
