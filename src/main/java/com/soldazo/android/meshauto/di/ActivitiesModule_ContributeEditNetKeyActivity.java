/*
 * Maps EditNetKeyActivity.class to the factory of a subcomponent used only for injecting that
 * activity.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.EditNetKeyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeEditNetKeyActivity.EditNetKeyActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeEditNetKeyActivity {
  private ActivitiesModule_ContributeEditNetKeyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EditNetKeyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditNetKeyActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so the activity sees only the parent's bindings and itself.
   */
  @Subcomponent
  public interface EditNetKeyActivitySubcomponent extends AndroidInjector<EditNetKeyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditNetKeyActivity> {}
  }
}
