/*
 * Registers RealTimeParamActivity for dagger.android injection. The subcomponent factory is stored
 * under the class key of that activity and later builds one injector per activity instance.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.RealTimeParamActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeRealTimeParamActivity.RealTimeParamActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeRealTimeParamActivity {
  private ActivitiesModule_ContributeRealTimeParamActivity() {}

  /**
   * Abstract and never called directly; Dagger reads its signature to bind this Factory as the map
   * value for RealTimeParamActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(RealTimeParamActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RealTimeParamActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RealTimeParamActivitySubcomponent extends AndroidInjector<RealTimeParamActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RealTimeParamActivity> {}
  }
}
