/*
 * Registers ProvisionersActivity in the dagger.android activity injector map, with the activity
 * class as key and the factory of the nested subcomponent as value.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.provisioners.ProvisionersActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeProvisionersActivity.ProvisionersActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeProvisionersActivity {
  /**
   * Prevents instances; the module exists only for its abstract binding.
   */
  private ActivitiesModule_ContributeProvisionersActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ProvisionersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProvisionersActivitySubcomponent.Factory builder);

  /**
   * A new subcomponent is created for each ProvisionersActivity being injected, and it receives
   * that instance through the inherited Factory.create method.
   */
  @Subcomponent
  public interface ProvisionersActivitySubcomponent extends AndroidInjector<ProvisionersActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProvisionersActivity> {}
  }
}
