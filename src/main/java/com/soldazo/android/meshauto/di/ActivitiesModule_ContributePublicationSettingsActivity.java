/*
 * Provides dagger.android injection for PublicationSettingsActivity by binding its subcomponent
 * factory into the map that dispatches injection by activity class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.node.PublicationSettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributePublicationSettingsActivity.PublicationSettingsActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributePublicationSettingsActivity {
  private ActivitiesModule_ContributePublicationSettingsActivity() {}

  /**
   * IntoMap with ClassKey produces a single map entry. The subcomponent itself is built only when
   * the create method of the factory is called for an activity instance.
   */
  @Binds
  @IntoMap
  @ClassKey(PublicationSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PublicationSettingsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PublicationSettingsActivitySubcomponent extends AndroidInjector<PublicationSettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PublicationSettingsActivity> {}
  }
}
