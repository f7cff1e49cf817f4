/*
 * Creates the injection entry for DeviceScannerActivity: a subcomponent is declared and its
 * factory is added to the map under the activity's class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.DeviceScannerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeDeviceScannerActivity.DeviceScannerActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeDeviceScannerActivity {
  private ActivitiesModule_ContributeDeviceScannerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DeviceScannerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceScannerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DeviceScannerActivitySubcomponent extends AndroidInjector<DeviceScannerActivity> {
    /**
     * Dagger implements this Factory; the activity instance passed to create is bound inside the
     * new subcomponent, which then injects that same instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeviceScannerActivity> {}
  }
}
