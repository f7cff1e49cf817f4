/*
 * Registers SplashScreenActivity with dagger.android by binding the nested subcomponent factory
 * into the activity injector map under SplashScreenActivity.class.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.SplashScreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here declares it as a child of the installing component. It also makes
 * its Factory available for the binding below.
 */
@Module(subcomponents = ActivitiesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeSplashScreenActivity {
  private ActivitiesModule_ContributeSplashScreenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}
