/*
 * Binds the injector for DeviceConfigActivity; the module is named after ElementConfiguration, but
 * everything inside is keyed and typed by DeviceConfigActivity.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.device.DeviceConfigActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeElementConfigurationActivity.DeviceConfigActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeElementConfigurationActivity {
  private ActivitiesModule_ContributeElementConfigurationActivity() {}

  /**
   * A lookup for any class other than DeviceConfigActivity, including a subclass, misses this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(DeviceConfigActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceConfigActivitySubcomponent.Factory builder);

  /**
   * With no modules, the subcomponent offers the parent's bindings plus the activity itself.
   */
  @Subcomponent
  public interface DeviceConfigActivitySubcomponent extends AndroidInjector<DeviceConfigActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeviceConfigActivity> {}
  }
}
