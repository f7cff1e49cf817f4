/*
 * Binds a scene-range dialog's first and last scene text fields and their layouts to views under
 * the source view, and nulls them on a single unbind. The scene fields are looked up through the
 * low_address and high_address ids, so the inflated layout must carry those ids.
 */
package com.soldazo.android.meshauto.provisioners.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentSceneRange_ViewBinding implements Unbinder {
  private DialogFragmentSceneRange target;

  public DialogFragmentSceneRange_ViewBinding(DialogFragmentSceneRange target, View source) {
    this.target = target;

    // The field name fistSceneInputLayout is used as declared on the dialog; the quoted string is
    // only the label shown if the lookup fails.
    target.fistSceneInputLayout = Utils.findRequiredViewAsType(source, R.id.low_address_layout, "field 'fistSceneInputLayout'", TextInputLayout.class);
    target.firstSceneInput = Utils.findRequiredViewAsType(source, R.id.low_address_input, "field 'firstSceneInput'", TextInputEditText.class);
    target.lastSceneInputLayout = Utils.findRequiredViewAsType(source, R.id.high_address_layout, "field 'lastSceneInputLayout'", TextInputLayout.class);
    target.lastSceneInput = Utils.findRequiredViewAsType(source, R.id.high_address_input, "field 'lastSceneInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentSceneRange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fistSceneInputLayout = null;
    target.firstSceneInput = null;
    target.lastSceneInputLayout = null;
    target.lastSceneInput = null;
  }
}
