/*
 * Binds the subcomponent factory of NodeDetailsActivity into the class-keyed map that
 * dagger.android reads when an activity requests injection.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.node.NodeDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNodeDetailsActivity.NodeDetailsActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNodeDetailsActivity {
  /**
   * Cannot be constructed; Dagger reads the module only for its annotations.
   */
  private ActivitiesModule_ContributeNodeDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NodeDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NodeDetailsActivitySubcomponent.Factory builder);

  /**
   * Installs no modules, so injection into NodeDetailsActivity can draw only on bindings its
   * parent component already offers.
   */
  @Subcomponent
  public interface NodeDetailsActivitySubcomponent extends AndroidInjector<NodeDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NodeDetailsActivity> {}
  }
}
