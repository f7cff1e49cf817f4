/*
 * Makes IndexActivity injectable through dagger.android by binding its subcomponent factory into
 * the map keyed by IndexActivity.class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.IndexActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeIndexActivity.IndexActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeIndexActivity {
  private ActivitiesModule_ContributeIndexActivity() {}

  @Binds
  @IntoMap
  @ClassKey(IndexActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IndexActivitySubcomponent.Factory builder);

  /**
   * Unlike the bare subcomponents beside it, this one installs FragmentBuildersModule. Those
   * bindings exist only while IndexActivity is being injected and are not visible to the parent
   * graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface IndexActivitySubcomponent extends AndroidInjector<IndexActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IndexActivity> {}
  }

}
