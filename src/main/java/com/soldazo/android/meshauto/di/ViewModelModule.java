/*
 * Dagger module that supplies a single NrfMeshRepository, a new ScannerRepository per request, and
 * a singleton ViewModelProvider.Factory. The factory builds one ViewModelSubComponent up front.
 * When a screen asks for a view model class, it finds by reflection the sub-component method that
 * returns that class and calls it.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.viewmodels.NrfMeshRepository;
import com.soldazo.android.meshauto.viewmodels.ScannerRepository;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

/**
 * The view-model side of the graph: one repository for the whole app, a scanner repository per
 * view model that asks for one, and the ViewModelProvider.Factory every screen is injected with.
 */
@Module(subcomponents = ViewModelSubComponent.class)
class ViewModelModule {

    @Provides
    @Singleton
    static ViewModelProvider.Factory provideViewModelFactory(final ViewModelSubComponent.Builder viewModelSubComponent) {
        // The sub-component is built once here and shared by every create call of the returned
        // factory, which is itself a singleton.
        return new SubComponentViewModelFactory(viewModelSubComponent.build());
    }

    @Provides
    @Singleton
    static NrfMeshRepository provideNrfMeshRepository(final MeshManagerApi meshManagerApi, final BleMeshManager bleMeshManager) {
        return new NrfMeshRepository(meshManagerApi, bleMeshManager);
    }

    /**
     * Unscoped: each view model that scans gets its own scanner repository.
     */
    @Provides
    static ScannerRepository provideScannerRepository(final Context context, final MeshManagerApi meshManagerApi) {
        return new ScannerRepository(context, meshManagerApi);
    }

    /**
     * Serves a view model class through the sub-component method that returns exactly that class,
     * calling it again (a new instance) on every create.
     */
    private static final class SubComponentViewModelFactory implements ViewModelProvider.Factory {
        private final ViewModelSubComponent mViewModelSubComponent;

        SubComponentViewModelFactory(final ViewModelSubComponent viewModelSubComponent) {
            mViewModelSubComponent = viewModelSubComponent;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            // Rescanned on every create. For an interface, getMethods lists only the interface's
            // own methods, so no Object method can match.
            for (Method method : ViewModelSubComponent.class.getMethods()) {
                // The return type must equal the requested class exactly, so asking for a
                // superclass or subclass of a listed view model finds nothing. If two methods
                // returned the same class, whichever getMethods lists first would be used.
                if (method.getParameterTypes().length == 0 && method.getReturnType() == modelClass) {
                    try {
                        return modelClass.cast(method.invoke(mViewModelSubComponent));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // An InvocationTargetException carries whatever the view model's
                        // construction threw, and it stays attached as the cause.
                        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                    }
                }
            }
            // Reached for any class the sub-component has no matching method for.
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
    }
}
