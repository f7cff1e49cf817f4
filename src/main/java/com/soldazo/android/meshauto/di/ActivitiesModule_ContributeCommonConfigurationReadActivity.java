/*
 * Registers an injector for CommonConfigurationReadFragment, which is a fragment even though the
 * module name ends in Activity; its subcomponent factory goes into the map under the fragment's
 * class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.CommonConfigurationReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeCommonConfigurationReadActivity.CommonConfigurationReadFragmentSubcomponent.class)
public abstract class ActivitiesModule_ContributeCommonConfigurationReadActivity {
  private ActivitiesModule_ContributeCommonConfigurationReadActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CommonConfigurationReadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommonConfigurationReadFragmentSubcomponent.Factory builder);

  /**
   * Injection of a CommonConfigurationReadFragment resolves here; the subcomponent lists no
   * modules, so it sees only the installing component's bindings and the fragment instance.
   */
  @Subcomponent
  public interface CommonConfigurationReadFragmentSubcomponent
      extends AndroidInjector<CommonConfigurationReadFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommonConfigurationReadFragment> {}
  }
}
