/*
 * Finds four views by resource id and assigns them to fields of a PhyProvisioningActivity, then
 * clears those fields on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root view.
 */
package com.soldazo.android.meshauto;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhyProvisioningActivity_ViewBinding implements Unbinder {
  private PhyProvisioningActivity target;

  public PhyProvisioningActivity_ViewBinding(PhyProvisioningActivity target) {
    // The lookups use the window's decor view, so they only succeed once the layout holding these
    // ids has been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PhyProvisioningActivity_ViewBinding(PhyProvisioningActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change surfaces here at bind time.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mProvisioningProgressBar = Utils.findRequiredViewAsType(source, R.id.provisioning_progress_bar, "field 'mProvisioningProgressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'container'", ScrollView.class);
    // Stored as a plain View with no type check, unlike the three fields above.
    target.provisioningStatusContainer = Utils.findRequiredView(source, R.id.info_provisioning_status_container, "field 'provisioningStatusContainer'");
  }

  @Override
  public void unbind() {
    PhyProvisioningActivity target = this.target;
    // Because target is nulled before the fields, a second unbind fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mProvisioningProgressBar = null;
    target.container = null;
    target.provisioningStatusContainer = null;
  }
}
