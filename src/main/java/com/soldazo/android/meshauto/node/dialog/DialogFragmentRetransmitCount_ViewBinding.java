/*
 * Binds the retransmit-count input layout and text field of a DialogFragmentRetransmitCount when
 * constructed, and nulls them in unbind; a second unbind call throws IllegalStateException.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentRetransmitCount_ViewBinding implements Unbinder {
  private DialogFragmentRetransmitCount target;

  public DialogFragmentRetransmitCount_ViewBinding(DialogFragmentRetransmitCount target,
      View source) {
    this.target = target;

    // The field names differ in style, retransmitCountInputLayout versus retransmitInput, but both
    // are looked up through the shared text_input_layout and text_input ids.
    target.retransmitCountInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'retransmitCountInputLayout'", TextInputLayout.class);
    target.retransmitInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'retransmitInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentRetransmitCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retransmitCountInputLayout = null;
    target.retransmitInput = null;
  }
}
