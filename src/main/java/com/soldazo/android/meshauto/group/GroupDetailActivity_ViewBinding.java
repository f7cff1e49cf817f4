/*
 * Binds the views of a GroupDetailActivity to its fields and clears them again. A constructor
 * looks up four required views by id under a source view and stores them on the activity. unbind
 * nulls those same fields and drops the activity reference, so each binding can be unbound only
 * once.
 */
package com.soldazo.android.meshauto.group;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.soldazo.android.meshauto.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * inflated before this runs.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the Utils call throw,
    // naming the quoted field in its message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.groupNameInput = Utils.findRequiredViewAsType(source, R.id.group_name_input, "field 'groupNameInput'", TextInputEditText.class);
    target.groupAddressInput = Utils.findRequiredViewAsType(source, R.id.group_address_input, "field 'groupAddressInput'", TextInputEditText.class);
    target.groupDeviceCount = Utils.findRequiredViewAsType(source, R.id.group_device_count, "field 'groupDeviceCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.groupNameInput = null;
    target.groupAddressInput = null;
    target.groupDeviceCount = null;
  }
}
