/*
 * Connects a group-range dialog's low and high address inputs, each a text field inside its
 * layout, to views inside an inflated layout, and later disconnects them. The constructor looks
 * each view up by id under the given source view and stores it straight into the dialog's fields.
 * Unbind then nulls those fields and forgets the dialog, so it may be called only once per
 * binding.
 */
package com.soldazo.android.meshauto.provisioners.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentGroupRange_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private DialogFragmentGroupRange target;

  public DialogFragmentGroupRange_ViewBinding(DialogFragmentGroupRange target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.lowAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.low_address_layout, "field 'lowAddressInputLayout'", TextInputLayout.class);
    target.lowAddressInput = Utils.findRequiredViewAsType(source, R.id.low_address_input, "field 'lowAddressInput'", TextInputEditText.class);
    target.highAddressInputLayout = Utils.findRequiredViewAsType(source, R.id.high_address_layout, "field 'highAddressInputLayout'", TextInputLayout.class);
    target.highAddressInput = Utils.findRequiredViewAsType(source, R.id.high_address_input, "field 'highAddressInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentGroupRange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowAddressInputLayout = null;
    target.lowAddressInput = null;
    target.highAddressInputLayout = null;
    target.highAddressInput = null;
  }
}
