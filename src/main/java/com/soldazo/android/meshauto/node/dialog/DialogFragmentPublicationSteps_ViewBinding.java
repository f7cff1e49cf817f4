/*
 * Fills the two publication-steps input fields of a DialogFragmentPublicationSteps from its
 * inflated view, then nulls them in unbind so the dialog stops referencing its views.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentPublicationSteps_ViewBinding implements Unbinder {
  private DialogFragmentPublicationSteps target;

  public DialogFragmentPublicationSteps_ViewBinding(DialogFragmentPublicationSteps target,
      View source) {
    this.target = target;

    // The ids text_input_layout and text_input are also used by the other text-entry dialogs in
    // this package, so only the layout passed as source decides which views are found.
    target.publicationStepsInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'publicationStepsInputLayout'", TextInputLayout.class);
    target.publicationStepsInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'publicationStepsInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPublicationSteps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicationStepsInputLayout = null;
    target.publicationStepsInput = null;
  }
}
