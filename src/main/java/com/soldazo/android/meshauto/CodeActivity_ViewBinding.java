/*
 * ButterKnife binding for CodeActivity. The constructor looks up phone_code and code_old_txt in
 * the given view and assigns them to the fragment's fields, failing if either is missing or of the
 * wrong type. unbind clears both fields and the target reference.
 */
package com.soldazo.android.meshauto;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    this.target = target;

    target.phoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCodeLayout'", RelativeLayout.class);
    target.codeOldTxt = Utils.findRequiredViewAsType(source, R.id.code_old_txt, "field 'codeOldTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCodeLayout = null;
    target.codeOldTxt = null;
  }
}
