/*
 * Registers EditProvisionerActivity for injection; the module name ends in
 * EditProvisionersActivity, but the key and the subcomponent use the singular
 * EditProvisionerActivity class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.provisioners.EditProvisionerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeEditProvisionersActivity.EditProvisionerActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeEditProvisionersActivity {
  private ActivitiesModule_ContributeEditProvisionersActivity() {}

  /**
   * Each request to inject an EditProvisionerActivity goes through this map entry and builds a new
   * subcomponent from the Factory, so every instance of the screen gets its own.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProvisionerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProvisionerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EditProvisionerActivitySubcomponent
      extends AndroidInjector<EditProvisionerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProvisionerActivity> {}
  }
}
