/*
 * Registers CodeActivity's injector: a subcomponent with no modules, and a map entry keyed by
 * CodeActivity.class that points to its factory.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.CodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeCodeActivity.CodeActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeCodeActivity {
  private ActivitiesModule_ContributeCodeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CodeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CodeActivitySubcomponent extends AndroidInjector<CodeActivity> {
    /**
     * The factory's create(instance) takes the CodeActivity being injected, so that instance is
     * itself available inside this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CodeActivity> {}
  }
}
