/*
 * Puts the activity's views into its fields by looking them up by id in a source view, and clears
 * those fields again on unbind. The one-argument constructor uses the window's decor view as the
 * source and passes it to the two-argument constructor. In Butter Knife, each required lookup
 * through Utils throws if the view is missing or has the wrong type, and the quoted string names
 * the field in that error.
 */
package com.soldazo.android.meshauto;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProvisioningActivity_ViewBinding implements Unbinder {
  private ProvisioningActivity target;

  public ProvisioningActivity_ViewBinding(ProvisioningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvisioningActivity_ViewBinding(ProvisioningActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mProvisioningProgressBar = Utils.findRequiredViewAsType(source, R.id.provisioning_progress_bar, "field 'mProvisioningProgressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'container'", ScrollView.class);
    target.mCapabilitiesContainer = Utils.findRequiredView(source, R.id.capabilities_container, "field 'mCapabilitiesContainer'");
    target.provisioningStatusContainer = Utils.findRequiredView(source, R.id.info_provisioning_status_container, "field 'provisioningStatusContainer'");
  }

  @Override
  public void unbind() {
    ProvisioningActivity target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mProvisioningProgressBar = null;
    target.container = null;
    target.mCapabilitiesContainer = null;
    target.provisioningStatusContainer = null;
  }
}
