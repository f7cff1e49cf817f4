/*
 * Application entry point. onCreate stores the application in a static, builds the component and
 * injects dispatchingAndroidInjector, initialises xUtils and finally registers the lifecycle
 * callbacks. The order matters: the callbacks reach dispatchingAndroidInjector through
 * androidInjector(), so it must be set before any activity is created. Application.onCreate runs
 * before the first activity, so no screen is missed.
 */
package com.soldazo.android.meshauto.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.xutils.x;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Builds the object graph and injects every Injectable screen. Activities are injected from
 * onActivityCreated, which Activity.onCreate dispatches from inside the screen's super.onCreate
 * call, so mViewModelFactory is set before the rest of the screen's onCreate reads it. Fragments
 * are injected just before their own onCreate, through fragment lifecycle callbacks registered on
 * every FragmentActivity (child fragments included).
 */
public class MeshApplication extends Application implements HasAndroidInjector {

    /**
     * Holds the application itself, never an activity; it is null until onCreate has run.
     */
    private static Context context;

    /**
     * Set by MeshAppComponent.inject and returned by androidInjector(); it must not be null by the
     * time the first activity is created.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * The application Context, for code without a Context of its own (toasts in UIUtil). Set in
     * onCreate.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Building and injecting happen before the callbacks are registered, so the first
        // onActivityCreated already finds a non-null dispatching injector.
        DaggerMeshAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build()
                .inject(this);
        // xUtils' database layer (DBHelper) needs its application set before first use.
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new InjectingLifecycleCallbacks());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // AndroidInjection.inject reaches this through the application's HasAndroidInjector
        // interface.
        return dispatchingAndroidInjector;
    }

    /**
     * Injects Injectable activities when they are created and hooks fragment injection into every
     * FragmentActivity. Only Injectable screens are injected: the component also holds injectors
     * for some screens that are not Injectable, and those are left as they are.
     */
    private static final class InjectingLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
            // The dispatching injector throws if no injector is bound for the activity's class, so
            // every Injectable activity needs an entry in the component's modules.
            if (activity instanceof Injectable) {
                AndroidInjection.inject(activity);
            }
            // A fresh fragment callback is registered on each activity's own FragmentManager; the
            // true flag extends it to child fragments.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentPreCreated(@NonNull final FragmentManager fm, @NonNull final Fragment f,
                                                             @Nullable final Bundle savedInstanceState) {
                                if (f instanceof Injectable) {
                                    AndroidSupportInjection.inject(f);
                                }
                            }
                        }, true);
            }
        }

        /**
         * The remaining callbacks are empty; the interface requires them, but nothing is done at
         * these lifecycle steps.
         */
        @Override
        public void onActivityStarted(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull final Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull final Activity activity) {
        }
    }
}
