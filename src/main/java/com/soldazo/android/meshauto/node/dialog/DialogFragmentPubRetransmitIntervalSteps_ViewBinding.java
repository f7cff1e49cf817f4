/*
 * Attaches the interval-steps input layout and its text field from an inflated view to a
 * DialogFragmentPubRetransmitIntervalSteps, and detaches them in unbind. The constructor must run
 * after inflation, and unbind works only once.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentPubRetransmitIntervalSteps_ViewBinding implements Unbinder {
  private DialogFragmentPubRetransmitIntervalSteps target;

  public DialogFragmentPubRetransmitIntervalSteps_ViewBinding(
      DialogFragmentPubRetransmitIntervalSteps target, View source) {
    this.target = target;

    // Looks up each id inside source and casts it to the given class; a missing or mistyped view
    // throws, with the quoted field name in the message.
    target.intervalStepsInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'intervalStepsInputLayout'", TextInputLayout.class);
    target.intervalStepsInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'intervalStepsInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPubRetransmitIntervalSteps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intervalStepsInputLayout = null;
    target.intervalStepsInput = null;
  }
}
