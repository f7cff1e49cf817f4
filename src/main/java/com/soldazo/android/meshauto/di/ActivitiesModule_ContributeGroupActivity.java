/*
 * Declares the GroupActivity subcomponent and binds its factory into the class-keyed map, so the
 * activity can be member-injected.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.group.GroupActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeGroupActivity.GroupActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeGroupActivity {
  private ActivitiesModule_ContributeGroupActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GroupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface GroupActivitySubcomponent extends AndroidInjector<GroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupActivity> {}
  }
}
