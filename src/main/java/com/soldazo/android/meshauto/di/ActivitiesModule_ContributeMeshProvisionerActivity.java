/*
 * Exposes ProvisioningActivity to dagger.android by contributing one map entry, keyed by
 * ProvisioningActivity.class, whose value is the factory of the nested subcomponent.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ProvisioningActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeMeshProvisionerActivity.ProvisioningActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeMeshProvisionerActivity {
  private ActivitiesModule_ContributeMeshProvisionerActivity() {}

  /**
   * A second binding with the same class key anywhere in the graph would make the map binding
   * fail. Each activity class therefore needs exactly one module like this.
   */
  @Binds
  @IntoMap
  @ClassKey(ProvisioningActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProvisioningActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ProvisioningActivitySubcomponent extends AndroidInjector<ProvisioningActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProvisioningActivity> {}
  }
}
