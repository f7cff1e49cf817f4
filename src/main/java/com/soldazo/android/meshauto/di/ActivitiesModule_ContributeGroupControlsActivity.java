/*
 * Registers GroupDetailActivity for injection through dagger.android. Its subcomponent factory
 * goes into the class-keyed injector map, and each injection request for that activity builds one
 * subcomponent to populate it.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.group.GroupDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeGroupControlsActivity.GroupDetailActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeGroupControlsActivity {
  /**
   * Never instantiated, because the module holds only abstract bindings.
   */
  private ActivitiesModule_ContributeGroupControlsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GroupDetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupDetailActivitySubcomponent.Factory builder);

  /**
   * Declares no modules, so it sees only the bindings of the parent graph.
   */
  @Subcomponent
  public interface GroupDetailActivitySubcomponent extends AndroidInjector<GroupDetailActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupDetailActivity> {}
  }
}
