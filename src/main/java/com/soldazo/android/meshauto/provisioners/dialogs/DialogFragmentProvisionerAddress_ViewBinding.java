/*
 * Binds a provisioner-address dialog's unicast address layout and its text field to views found
 * under a source view, and releases them on unbind. Each lookup throws if its view is absent, so
 * the source must already hold both ids.
 */
package com.soldazo.android.meshauto.provisioners.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentProvisionerAddress_ViewBinding implements Unbinder {
  private DialogFragmentProvisionerAddress target;

  public DialogFragmentProvisionerAddress_ViewBinding(DialogFragmentProvisionerAddress target,
      View source) {
    this.target = target;

    target.unicastAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'unicastAddressInputLayout'", TextInputLayout.class);
    target.unicastAddressInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'unicastAddressInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentProvisionerAddress target = this.target;
    // A second call to unbind reaches this check because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unicastAddressInputLayout = null;
    target.unicastAddressInput = null;
  }
}
