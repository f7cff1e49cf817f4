/*
 * The host's part of starting the app under Robolectric, shared by StartApp and the tests: what a
 * user and the phone do (Bluetooth on, location granted and on) and what Robolectric does not do
 * by itself (starting the activity the splash screen asks for, letting time pass).
 */
package com.soldazo.android.meshauto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class AppLauncher {

    /** A 3.2V/6.4V controller (MAC 4th octet starts with A), provisioned at unicast 0x0005. */
    public static final String DEVICE_ADDRESS = "C8:47:8C:A1:52:0B";
    public static final String DEVICE_NAME = "Soldazo SL-C1";
    public static final int DEVICE_UNICAST = 0x0005;
    public static final int DEVICE_RSSI = -58;

    private static final Duration STEP = Duration.ofMillis(100);

    private AppLauncher() {
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next, while a real start has
     * a new process: point the static preferences at this test's application, drop the toast
     * that ToastUtils reuses, give xUtils this application and no open database, and let
     * ButterKnife take clicks.
     */
    public static void newProcess() {
        // A spinner reports a new selection when it is next laid out, with the selected view, as
        // on a phone (by default Robolectric calls the listener at once, with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        try {
            final java.lang.reflect.Field toast = ToastUtils.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
            // xUtils keeps the first application it was given, and its open databases (DBHelper's,
            // on the last test's file) in a static map.
            final java.lang.reflect.Field app = org.xutils.x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, RuntimeEnvironment.getApplication());
            final java.lang.reflect.Field databases = org.xutils.db.DbManagerImpl.class.getDeclaredField("DAO_MAP");
            databases.setAccessible(true);
            for (Object database : ((java.util.Map<?, ?>) databases.get(null)).values().toArray())
                ((java.io.Closeable) database).close();
            // ButterKnife's @OnClick ignores clicks until a posted task clears its static flag; a
            // test that ended right after a click left it set (its looper queue is dropped).
            final java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // Material's SnackbarManager singleton would keep the last test's snackbar as current
            // (its timeout went with that test's looper), so no new snackbar would show.
            final java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new start of the app over the data it kept: the application is created again, so a new
     * component, repository and MeshManagerApi load the network from the database.
     */
    public static void restart() {
        RuntimeEnvironment.getApplication().onCreate();
        newProcess();
    }

    /**
     * Bluetooth on; location and nearby-devices permissions granted; location services on.
     */
    public static void enableBluetoothAndLocation() {
        newProcess();
        final Application application = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(application).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        final LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isLocationEnabled())
            shadowOf(locationManager).setLocationEnabled(true);
    }

    /**
     * The default device, in range (Bluetooth must be on).
     */
    public static ControllerStandIn deviceInRange() {
        return deviceInRange(0);
    }

    /**
     * The default device with this identification code, in range.
     */
    public static ControllerStandIn deviceInRange(final int code) {
        final ControllerStandIn device = new ControllerStandIn(DEVICE_ADDRESS, DEVICE_NAME, DEVICE_RSSI, DEVICE_UNICAST, code);
        device.comeIntoRange();
        return device;
    }

    /**
     * Launches SplashScreenActivity, waits out its one-second pause (a sleep on its own thread)
     * and starts the IndexActivity intent it sends.
     */
    public static ActivityController<IndexActivity> launch() {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent intent = null;
        final long end = System.currentTimeMillis() + 10_000;
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(splash).getNextStartedActivity();
            if (intent == null)
                sleep();
        }
        if (intent == null)
            throw new AssertionError("SplashScreenActivity started no activity");
        return Robolectric.buildActivity(IndexActivity.class, intent).setup();
    }

    /**
     * Lets time pass on the main looper, a step at a time, until the condition holds or the time
     * is up. Returns whether it holds.
     */
    public static boolean idleUntil(final BooleanSupplier condition, final Duration timeout) {
        for (Duration waited = Duration.ZERO; !condition.getAsBoolean(); waited = waited.plus(STEP)) {
            if (waited.compareTo(timeout) >= 0)
                return false;
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
        return true;
    }

    /**
     * Whether the app reports a proxy connection.
     */
    public static boolean isConnected(final IndexActivity activity) {
        return Boolean.TRUE.equals(activity.mViewModel.isConnectedToProxy().getValue());
    }

    /**
     * With Bluetooth and location on and the device in range, launches the app and lets it
     * connect on its own (up to 30 s of looper time).
     */
    public static IndexActivity launchConnected(final ControllerStandIn device) {
        final IndexActivity activity = launch().get();
        if (!idleUntil(() -> isConnected(activity), Duration.ofSeconds(30)))
            throw new AssertionError("The app did not connect to " + device.getAddress());
        return activity;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
