/*
 * Wires CommonConfigurationWriteFragment into class-keyed injection; the type is a fragment, so
 * the entry is keyed by the fragment class even though the module name ends in Activity.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.CommonConfigurationWriteFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeCommonConfigurationWriteActivity.CommonConfigurationWriteFragmentSubcomponent.class)
public abstract class ActivitiesModule_ContributeCommonConfigurationWriteActivity {
  private ActivitiesModule_ContributeCommonConfigurationWriteActivity() {}

  /**
   * The map key must equal the runtime class of the injected fragment; a subclass or a different
   * fragment would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(CommonConfigurationWriteFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommonConfigurationWriteFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CommonConfigurationWriteFragmentSubcomponent
      extends AndroidInjector<CommonConfigurationWriteFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommonConfigurationWriteFragment> {}
  }
}
