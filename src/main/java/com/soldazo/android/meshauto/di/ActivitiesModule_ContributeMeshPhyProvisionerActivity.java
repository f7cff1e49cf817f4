/*
 * Wires PhyProvisioningActivity into dagger.android injection. The abstract binding stores this
 * subcomponent's factory under the activity's class key, and that factory creates the injector
 * that fills the activity's dependencies.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.PhyProvisioningActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeMeshPhyProvisionerActivity.PhyProvisioningActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeMeshPhyProvisionerActivity {
  private ActivitiesModule_ContributeMeshPhyProvisionerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PhyProvisioningActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhyProvisioningActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PhyProvisioningActivitySubcomponent extends AndroidInjector<PhyProvisioningActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhyProvisioningActivity> {}
  }
}
