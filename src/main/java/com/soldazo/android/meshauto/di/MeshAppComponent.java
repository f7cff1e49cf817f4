/*
 * Dagger root component. Its modules supply the Context, the BLE mesh manager, the view models and
 * the per-activity injectors. MeshApplication builds it once and injects itself, and every screen
 * is injected from there.
 */
package com.soldazo.android.meshauto.di;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

/**
 * Root graph of the app (implemented by DaggerMeshAppComponent). MeshApplication builds it once
 * with a ContextModule and injects itself; every screen is reached through the dispatching
 * injector that injection leaves on the application.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        ContextModule.class,
        BleMeshManagerModule.class,
        ViewModelModule.class,
        ActivitiesModule.class
})
public interface MeshAppComponent {

    // ContextModule has no no-argument constructor, so it must be passed before build(); Dagger's
    // build() throws IllegalStateException if it is missing.
    @Component.Builder
    interface Builder {
        Builder contextModule(ContextModule contextModule);

        MeshAppComponent build();
    }

    // Fills MeshApplication's dispatchingAndroidInjector, which every later activity and fragment
    // injection goes through.
    void inject(MeshApplication meshApplication);
}
