/*
 * Enables dagger.android injection of ScannerActivity by binding its subcomponent factory under
 * ScannerActivity.class in the map that routes injection by class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ble.ScannerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeScannerActivity.ScannerActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeScannerActivity {
  private ActivitiesModule_ContributeScannerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ScannerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScannerActivitySubcomponent.Factory builder);

  /**
   * The Factory builds a fresh instance from each ScannerActivity being injected. It declares no
   * modules, so only parent bindings apply.
   */
  @Subcomponent
  public interface ScannerActivitySubcomponent extends AndroidInjector<ScannerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScannerActivity> {}
  }
}
