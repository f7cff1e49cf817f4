/*
 * Gives AddNetKeyActivity its own injector: a subcomponent with no modules of its own, whose
 * factory is bound into the class-keyed map.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.AddNetKeyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAddNetKeyActivity.AddNetKeyActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAddNetKeyActivity {
  private ActivitiesModule_ContributeAddNetKeyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddNetKeyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddNetKeyActivitySubcomponent.Factory builder);

  /**
   * With no modules listed, this subcomponent can supply only what the installing component
   * provides plus the activity instance itself.
   */
  @Subcomponent
  public interface AddNetKeyActivitySubcomponent extends AndroidInjector<AddNetKeyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddNetKeyActivity> {}
  }
}
