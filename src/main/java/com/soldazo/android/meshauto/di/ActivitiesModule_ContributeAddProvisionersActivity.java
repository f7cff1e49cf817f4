/*
 * Registers AddProvisionerActivity for member injection by pairing a child subcomponent with a map
 * entry that points to its factory.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.provisioners.AddProvisionerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAddProvisionersActivity.AddProvisionerActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAddProvisionersActivity {
  private ActivitiesModule_ContributeAddProvisionersActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddProvisionerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddProvisionerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddProvisionerActivitySubcomponent
      extends AndroidInjector<AddProvisionerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddProvisionerActivity> {}
  }
}
