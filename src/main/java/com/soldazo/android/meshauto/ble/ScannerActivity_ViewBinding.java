/*
 * ButterKnife binding for ScannerActivity. The two-argument constructor looks up every view under
 * source and stores each one in the activity's fields. It also attaches click listeners that
 * forward to four activity methods and keeps those four views so unbind can detach them again.
 * unbind reverses all of this: it nulls the activity's fields and the listener views, and this
 * binding can no longer be used afterwards.
 */
package com.soldazo.android.meshauto.ble;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.widget.MySearch;

/**
 * Binds the scanner screen's views and its four click handlers. Every view is required: a missing
 * id or a wrong view type throws here.
 */
public class ScannerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ScannerActivity target;

  /**
   * These four views are kept only so that unbind can remove their listeners; they are not fields
   * of the activity.
   */
  private View viewActionGrantLocationPermission;

  private View viewActionPermissionSettings;

  private View viewActionEnableLocation;

  private View viewActionEnableBluetooth;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below, not only the decor view.
   */
  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_devices, "field 'mEmptyView'");
    target.mScanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'mScanningView'");
    target.mNoLocationPermissionView = Utils.findRequiredView(source, R.id.no_location_permission, "field 'mNoLocationPermissionView'");
    // One lookup serves both the field and the click handler; castView then also requires the view
    // to be a Button.
    view = Utils.findRequiredView(source, R.id.action_grant_location_permission, "field 'mGrantPermissionButton' and method 'onGrantLocationPermissionClicked'");
    target.mGrantPermissionButton = Utils.castView(view, R.id.action_grant_location_permission, "field 'mGrantPermissionButton'", Button.class);
    viewActionGrantLocationPermission = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap,
    // even on another of these buttons, is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantLocationPermissionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_permission_settings, "field 'mPermissionSettingsButton' and method 'onPermissionSettingsClicked'");
    target.mPermissionSettingsButton = Utils.castView(view, R.id.action_permission_settings, "field 'mPermissionSettingsButton'", Button.class);
    viewActionPermissionSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingsClicked();
      }
    });
    target.mNoLocationView = Utils.findRequiredView(source, R.id.no_location, "field 'mNoLocationView'");
    target.mNoBluetoothView = Utils.findRequiredView(source, R.id.bluetooth_off, "field 'mNoBluetoothView'");
    target.mMySearch = Utils.findRequiredViewAsType(source, R.id.my_search, "field 'mMySearch'", MySearch.class);
    // The location and Bluetooth actions bind only a method, so the activity gets no field for
    // these views.
    view = Utils.findRequiredView(source, R.id.action_enable_location, "method 'onEnableLocationClicked'");
    viewActionEnableLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_enable_bluetooth, "method 'onEnableBluetoothClicked'");
    viewActionEnableBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableBluetoothClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind() is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.container = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mScanningView = null;
    target.mNoLocationPermissionView = null;
    target.mGrantPermissionButton = null;
    target.mPermissionSettingsButton = null;
    target.mNoLocationView = null;
    target.mNoBluetoothView = null;
    target.mMySearch = null;

    // The listeners hold target, so they are removed; otherwise a later click would still call
    // into the activity.
    viewActionGrantLocationPermission.setOnClickListener(null);
    viewActionGrantLocationPermission = null;
    viewActionPermissionSettings.setOnClickListener(null);
    viewActionPermissionSettings = null;
    viewActionEnableLocation.setOnClickListener(null);
    viewActionEnableLocation = null;
    viewActionEnableBluetooth.setOnClickListener(null);
    viewActionEnableBluetooth = null;
  }
}
