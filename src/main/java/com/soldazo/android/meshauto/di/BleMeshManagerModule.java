/*
 * Supplies two BLE mesh objects built from a Context taken from the graph: a new BleMeshManager on
 * every request, and one shared MeshManagerApi within the singleton scope.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import com.soldazo.android.meshauto.ble.BleMeshManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

@Module
class BleMeshManagerModule {
    @Provides
    BleMeshManager provideBleMeshManager(final Context context){
        return new BleMeshManager(context);
    }

    @Provides
    @Singleton
    MeshManagerApi provideMeshManagerApi(final Context context){
        return new MeshManagerApi(context);
    }
}
