/*
 * Enables dagger.android injection for OTAsScanActivity by contributing its subcomponent factory,
 * keyed by OTAsScanActivity.class, to the shared activity injector map.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ble.OTAsScanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes this subcomponent a child of whichever component installs the
 * module. That gives it access to the bindings of that component.
 */
@Module(subcomponents = ActivitiesModule_ContributeOTAsScanActivity.OTAsScanActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeOTAsScanActivity {
  private ActivitiesModule_ContributeOTAsScanActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OTAsScanActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OTAsScanActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface OTAsScanActivitySubcomponent extends AndroidInjector<OTAsScanActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OTAsScanActivity> {}
  }
}
