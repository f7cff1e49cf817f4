/*
 * Makes RangesActivity injectable through dagger.android by contributing a factory for its
 * subcomponent under the RangesActivity.class key.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.provisioners.RangesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeRangesActivity.RangesActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeRangesActivity {
  private ActivitiesModule_ContributeRangesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RangesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RangesActivitySubcomponent.Factory builder);

  /**
   * A subcomponent of the installing component with no modules of its own. It can inject
   * RangesActivity only with the bindings that parent exposes.
   */
  @Subcomponent
  public interface RangesActivitySubcomponent extends AndroidInjector<RangesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RangesActivity> {}
  }
}
