/*
 * Binds the default-TTL check box, the TTL input layout and the TTL text field of a
 * DialogFragmentPublishTtl in the constructor, and releases them in unbind, which may run once.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

public class DialogFragmentPublishTtl_ViewBinding implements Unbinder {
  private DialogFragmentPublishTtl target;

  public DialogFragmentPublishTtl_ViewBinding(DialogFragmentPublishTtl target, View source) {
    this.target = target;

    // The field chkPublishTtl is filled from the view with id chk_default_ttl, so the layout must
    // keep that id.
    target.chkPublishTtl = Utils.findRequiredViewAsType(source, R.id.chk_default_ttl, "field 'chkPublishTtl'", CheckBox.class);
    target.ttlInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'ttlInputLayout'", TextInputLayout.class);
    target.ttlInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'ttlInput'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    DialogFragmentPublishTtl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is cleared, so the dialog keeps no view references once
    // unbound.
    target.chkPublishTtl = null;
    target.ttlInputLayout = null;
    target.ttlInput = null;
  }
}
