/*
 * Provides EditAppKeyActivity with an injector by declaring its subcomponent and mapping
 * EditAppKeyActivity.class to that subcomponent's factory.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.EditAppKeyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installing this module in a component is what makes the subcomponent a child of that component;
 * without it, the factory has no parent graph to build from.
 */
@Module(subcomponents = ActivitiesModule_ContributeEditAppKeyActivity.EditAppKeyActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeEditAppKeyActivity {
  private ActivitiesModule_ContributeEditAppKeyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EditAppKeyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAppKeyActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EditAppKeyActivitySubcomponent extends AndroidInjector<EditAppKeyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditAppKeyActivity> {}
  }
}
