/*
 * Dagger module that keeps the Context passed to its constructor and returns it from a @Singleton
 * provider, so the graph shares that one instance.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application Context to the graph. MeshApplication passes itself in when it builds
 * the component.
 */
@Module
public class ContextModule {
    private final Context mContext;

    public ContextModule(final Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mContext;
    }
}
