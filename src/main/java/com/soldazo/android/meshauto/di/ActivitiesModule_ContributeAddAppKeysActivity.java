/*
 * Declares the AddAppKeysActivity subcomponent and adds its factory to the map that dispatching
 * injection reads by class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.keys.AddAppKeysActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeAddAppKeysActivity.AddAppKeysActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAddAppKeysActivity {
  private ActivitiesModule_ContributeAddAppKeysActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddAppKeysActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAppKeysActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddAppKeysActivitySubcomponent extends AndroidInjector<AddAppKeysActivity> {
    /**
     * create(instance) binds the activity into its own subcomponent before its fields are
     * injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAppKeysActivity> {}
  }
}
