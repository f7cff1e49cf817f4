/*
 * Answers what the app needs before a Bluetooth LE scan: whether fine location is granted, whether
 * this Android version ties scan results to location services, and whether those services are on.
 * Permission requests are remembered in a separate preferences file, which
 * isLocationPermissionDeniedForever() combines with the system rationale check to spot a permanent
 * refusal. Callers must call markLocationPermissionRequested() when they ask, or that check never
 * returns true.
 */
package com.soldazo.android.meshauto.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission and platform checks for Bluetooth LE scanning and file access.
 */
public class Utils {

    /**
     * A different file from the one SharedPreferencesUtil uses, so its flags are not visible
     * there.
     */
    private static final String PREFS_NAME = "permissions";
    private static final String PREFS_LOCATION_PERMISSION_REQUESTED = "location_permission_requested";
    private static final String PREFS_WRITE_STORAGE_PERMISSION_REQUESTED = "write_storage_permission_requested";

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True if the fine location permission, which Bluetooth LE scanning needs, is granted.
     */
    public static boolean isLocationPermissionsGranted(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True on Android 6 to 11, where Bluetooth LE scans return results only while location
     * services are on.
     */
    public static boolean isLocationRequired(final Context context) {
        // Example: API 23 up to 30 give true; API 22 and below, and API 31 and above, give false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    /**
     * True if location services are on.
     */
    public static boolean isLocationEnabled(final Context context) {
        // From API 28 the location manager answers directly; a missing manager counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && locationManager.isLocationEnabled();
        }
        // Before API 28 the secure LOCATION_MODE setting is read; if it is absent the default
        // LOCATION_MODE_OFF is used, so location counts as disabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Records that the location permission has been asked for, so that a later refusal can be told
     * apart from never having asked.
     */
    public static void markLocationPermissionRequested(final Context context) {
        getPreferences(context).edit().putBoolean(PREFS_LOCATION_PERMISSION_REQUESTED, true).apply();
    }

    /**
     * True if the location permission was asked for, is not granted, and the system no longer
     * shows the request dialog ("don't ask again"): only the app settings can grant it then.
     */
    public static boolean isLocationPermissionDeniedForever(final Activity activity) {
        // The rationale check alone is false both before the first request and after a permanent
        // refusal, so the stored flag is what tells them apart. Example: never asked fails the
        // first term and gives false; refused once, the rationale is true and the result is false;
        // refused with "don't ask again", all three terms hold and the result is true.
        return getPreferences(activity).getBoolean(PREFS_LOCATION_PERMISSION_REQUESTED, false)
                && !isLocationPermissionsGranted(activity)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Records that the write storage permission has been asked for.
     */
    public static void markWriteStoragePermissionRequested(final Context context) {
        getPreferences(context).edit().putBoolean(PREFS_WRITE_STORAGE_PERMISSION_REQUESTED, true).apply();
    }

    /**
     * True on Android 4.4 (KitKat) and later, which have the storage access framework.
     */
    public static boolean isKitkatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
