/*
 * Wires the scanner page's views to its fields and click handlers. The constructor looks up each
 * view in source and writes it into the target's fields. It keeps the four clickable views of its
 * own, so that unbind can detach their listeners. The constructor must run after the page's
 * content exists. unbind may run only once, and afterwards both the target's view fields and this
 * binding's references are null.
 */
package com.soldazo.android.meshauto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the scanner page's views and its four click handlers. Every view is required: a missing
 * id or a wrong view type throws here.
 */
public class DeviceScannerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind uses its null value to detect a second call.
   */
  private DeviceScannerActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other three view fields serve the
   * same purpose.
   */
  private View viewActionGrantLocationPermission;

  private View viewActionPermissionSettings;

  private View viewActionEnableLocation;

  private View viewActionEnableBluetooth;

  @UiThread
  public DeviceScannerActivity_ViewBinding(final DeviceScannerActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler, then stored in the matching field above.
    View view;
    // The quoted description is what the thrown error names if the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoLocationPermissionView = Utils.findRequiredView(source, R.id.no_location_permission, "field 'mNoLocationPermissionView'");
    target.mNoLocationView = Utils.findRequiredView(source, R.id.no_location, "field 'mNoLocationView'");
    target.mNoBluetoothView = Utils.findRequiredView(source, R.id.bluetooth_off, "field 'mNoBluetoothView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_devices, "field 'mEmptyView'");
    target.mScanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'mScanningView'");
    // A single lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.action_grant_location_permission, "field 'mGrantPermissionButton' and method 'onGrantLocationPermissionClicked'");
    target.mGrantPermissionButton = Utils.castView(view, R.id.action_grant_location_permission, "field 'mGrantPermissionButton'", Button.class);
    viewActionGrantLocationPermission = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a double tap from starting the action twice.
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
    target.deviceConnectedLayout = Utils.findRequiredViewAsType(source, R.id.device_connected_container, "field 'deviceConnectedLayout'", RelativeLayout.class);
    target.connectedDeviceName = Utils.findRequiredViewAsType(source, R.id.connected_device_name, "field 'connectedDeviceName'", TextView.class);
    target.connectedDeviceAddress = Utils.findRequiredViewAsType(source, R.id.connected_device_address, "field 'connectedDeviceAddress'", TextView.class);
    target.connectedDeviceRssi = Utils.findRequiredViewAsType(source, R.id.connected_rssi, "field 'connectedDeviceRssi'", ImageView.class);
    target.connectedDeviceType = Utils.findRequiredViewAsType(source, R.id.connected_device_type, "field 'connectedDeviceType'", TextView.class);
    target.findDeviceCard = Utils.findRequiredViewAsType(source, R.id.group_container_card, "field 'findDeviceCard'", CardView.class);
    // These two views are bound only for their clicks; the target has no field for them.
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
    DeviceScannerActivity target = this.target;
    // A second unbind() is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // reaching the null views below.
    this.target = null;

    // Dropping the references means the target no longer holds views after its layout is gone.
    target.mRecyclerView = null;
    target.mNoLocationPermissionView = null;
    target.mNoLocationView = null;
    target.mNoBluetoothView = null;
    target.mEmptyView = null;
    target.mScanningView = null;
    target.mGrantPermissionButton = null;
    target.mPermissionSettingsButton = null;
    target.deviceConnectedLayout = null;
    target.connectedDeviceName = null;
    target.connectedDeviceAddress = null;
    target.connectedDeviceRssi = null;
    target.connectedDeviceType = null;
    target.findDeviceCard = null;

    // Each listener captures the target, so removing it releases the target from the views.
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
