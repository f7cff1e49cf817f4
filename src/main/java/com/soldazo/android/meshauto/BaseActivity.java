package com.soldazo.android.meshauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's AppCompat screens. It adds nothing to AppCompatActivity: injection of
 * the screens that need it (di.Injectable) is done by MeshApplication, so screens that are not
 * Injectable (e.g. ble.OTAsActivity) can extend it as well.
 */
public class BaseActivity extends AppCompatActivity {
}
