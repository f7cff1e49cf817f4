/*
 * Adds ReconnectActivity to the class-keyed injector map used by dagger.android and points it at
 * the factory of the subcomponent declared below.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.ble.ReconnectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeReconnectActivity.ReconnectActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeReconnectActivity {
  /**
   * Blocks construction, since only abstract bindings are declared.
   */
  private ActivitiesModule_ContributeReconnectActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ReconnectActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReconnectActivitySubcomponent.Factory builder);

  /**
   * Extending AndroidInjector gives it the single inject method that fills the injected members of
   * ReconnectActivity.
   */
  @Subcomponent
  public interface ReconnectActivitySubcomponent extends AndroidInjector<ReconnectActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReconnectActivity> {}
  }
}
