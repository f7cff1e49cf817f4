/*
 * Assigns three of DeviceActivity's view fields in the source constructor and nulls them again in
 * unbind. No click listeners are attached, so unbind only drops view references.
 */
package com.soldazo.android.meshauto.device;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

/**
 * ButterKnife binding for DeviceActivity that assigns its view fields from the layout ids.
 */
public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    // Non-null while bound; unbind clears it, and that null is what the guard in unbind checks.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or has
    // another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.mRecyclerViewNodes = Utils.findRequiredViewAsType(source, R.id.recycler_view_provisioned_nodes, "field 'mRecyclerViewNodes'", RecyclerView.class);
    target.connectionDeviceText = Utils.findRequiredViewAsType(source, R.id.connection_device_text, "field 'connectionDeviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so DeviceActivity code that runs later must not touch
    // them.
    target.container = null;
    target.mRecyclerViewNodes = null;
    target.connectionDeviceText = null;
  }
}
