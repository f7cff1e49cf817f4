/*
 * Wraps one private preferences file behind static getters and setters for string, boolean, int
 * and long values, plus removal. The file is opened lazily: the first accessor call after process
 * start goes through getPreferences(), which opens it via the application context if getInstance()
 * has not run yet, and every later call reuses the cached SharedPreferences object.
 */
package com.soldazo.android.meshauto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldazo.android.meshauto.di.MeshApplication;

/**
 * Static access to the app's one SharedPreferences file. getInstance(Context) keeps the
 * application context; until it has run (for example when IndexActivity is restored after the
 * process was killed and the splash screen never ran), MeshApplication.getContext() is used.
 * Writes go through apply() on the same SharedPreferences instance, so a later read in this
 * process sees the new value at once.
 */
public class SharedPreferencesUtil {

    /**
     * Name of the preferences file; changing it leaves every earlier stored value behind in the
     * old file.
     */
    private static final String FILE_NAME = "meshauto_preferences";

    private static Context sContext;
    private static SharedPreferences sPreferences;

    /**
     * Keeps the application context of the given context and returns the preferences.
     */
    public static synchronized SharedPreferences getInstance(Context context) {
        // Holding the application context rather than the caller means the static field never
        // keeps an activity alive.
        sContext = context.getApplicationContext();
        // Each call reopens the file and replaces the cached instance; the platform returns one
        // object per file name, so references taken earlier keep seeing the same data.
        sPreferences = sContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sPreferences;
    }

    private static SharedPreferences getPreferences() {
        if (sPreferences == null) {
            return getInstance(MeshApplication.getContext());
        }
        return sPreferences;
    }

    /**
     * Returns the given default itself (the same reference) when the key is absent.
     */
    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
