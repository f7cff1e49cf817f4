/*
 * Wires a provisioner-name dialog's name layout and text field to views found by id under the
 * source view, and clears those fields the one time unbind is called.
 */
package com.soldazo.android.meshauto.provisioners.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentProvisionerName_ViewBinding implements Unbinder {
  private DialogFragmentProvisionerName target;

  public DialogFragmentProvisionerName_ViewBinding(DialogFragmentProvisionerName target,
      View source) {
    this.target = target;

    // Uses the generic text_input ids, the same ones the address dialog binding reads.
    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'nameInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentProvisionerName target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws rather than nulling the fields again.
    this.target = null;

    target.nameInputLayout = null;
    target.nameInput = null;
  }
}
