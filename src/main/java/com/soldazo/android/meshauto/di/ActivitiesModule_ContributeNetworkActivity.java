/*
 * Registers DeviceActivity with dagger.android. The map key is DeviceActivity.class, so that is
 * the activity this subcomponent injects.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.device.DeviceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNetworkActivity.DeviceActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNetworkActivity {
  private ActivitiesModule_ContributeNetworkActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DeviceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceActivitySubcomponent.Factory builder);

  /**
   * Each Factory call yields a separate injector for one DeviceActivity instance.
   */
  @Subcomponent
  public interface DeviceActivitySubcomponent extends AndroidInjector<DeviceActivity> {

    /**
     * The body is empty because create(instance) is inherited from AndroidInjector.Factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeviceActivity> { }

  }
}
