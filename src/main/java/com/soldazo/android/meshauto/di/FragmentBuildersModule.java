package com.soldazo.android.meshauto.di;

import dagger.Module;

/**
 * Fragment injectors installed in IndexActivity's subcomponent (see ActivitiesModule). No fragment
 * is contributed here: the fragments that are injected have their own entries in ActivitiesModule.
 */
@Module
public abstract class FragmentBuildersModule {
}
