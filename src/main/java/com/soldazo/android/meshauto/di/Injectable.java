package com.soldazo.android.meshauto.di;

/**
 * Marker for screens that take their fields from the graph. MeshApplication injects every
 * activity and fragment implementing it before the screen's own onCreate code runs; screens
 * without it are left alone, whether or not the component has an injector for them.
 */
public interface Injectable {
}
