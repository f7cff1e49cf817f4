/*
 * Binds the group radio button, the group spinner and the empty-groups label of a
 * DialogFragmentPublishAddress to its fields, and nulls all three in unbind.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

public class DialogFragmentPublishAddress_ViewBinding implements Unbinder {
  private DialogFragmentPublishAddress target;

  public DialogFragmentPublishAddress_ViewBinding(DialogFragmentPublishAddress target,
      View source) {
    this.target = target;

    target.selectGroup = Utils.findRequiredViewAsType(source, R.id.radio_select_group, "field 'selectGroup'", RadioButton.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", Spinner.class);
    // All three lookups must succeed for the constructor to return; a missing id stops binding
    // partway, leaving the fields assigned before it already set.
    target.noGroups = Utils.findRequiredViewAsType(source, R.id.no_groups_configured, "field 'noGroups'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPublishAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;

    target.selectGroup = null;
    target.groups = null;
    target.noGroups = null;
  }
}
