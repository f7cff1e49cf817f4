/*
 * Puts the subcomponent factory of ParameterControlWriteActivity into the class-keyed map used by
 * dagger.android. The activity is then injected by a child of the component that installs this
 * module.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ParameterControlWriteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeParameterControlWriteActivity.ParameterControlWriteActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeParameterControlWriteActivity {
  private ActivitiesModule_ContributeParameterControlWriteActivity() {}

  /**
   * Without this binding the subcomponent would still be declared. Injecting the activity would
   * fail, however, because no factory would be found for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(ParameterControlWriteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ParameterControlWriteActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ParameterControlWriteActivitySubcomponent extends AndroidInjector<ParameterControlWriteActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParameterControlWriteActivity> {}
  }
}
