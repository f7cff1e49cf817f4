/*
 * Contributes NetworkSettingProvisionerActivity to the dagger.android injector map. The activity
 * is then injected through its own subcomponent rather than directly by the parent component.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.NetworkSettingProvisionerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNetworkSettingProvisionerActivity.NetworkSettingProvisionerActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNetworkSettingProvisionerActivity {
  private ActivitiesModule_ContributeNetworkSettingProvisionerActivity() {}

  /**
   * The map value type is a wildcard factory. That is why the specific Factory is bound through
   * this abstract upcast rather than provided directly.
   */
  @Binds
  @IntoMap
  @ClassKey(NetworkSettingProvisionerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NetworkSettingProvisionerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NetworkSettingProvisionerActivitySubcomponent extends AndroidInjector<NetworkSettingProvisionerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkSettingProvisionerActivity> {}
  }
}
