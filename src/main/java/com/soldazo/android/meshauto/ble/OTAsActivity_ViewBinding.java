/*
 * Butter Knife binding that fills OTAsActivity's five annotated view fields by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails, with the field name in its message, when a view is missing or of
 * another type. unbind may run only once: it drops the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.soldazo.android.meshauto.ble;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

public class OTAsActivity_ViewBinding implements Unbinder {
  private OTAsActivity target;

  @UiThread
  public OTAsActivity_ViewBinding(OTAsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTAsActivity_ViewBinding(OTAsActivity target, View source) {
    this.target = target;

    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_prog, "field 'mProgressbar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollView'", ScrollView.class);
    target.mCardFile = Utils.findRequiredViewAsType(source, R.id.cv_firmware, "field 'mCardFile'", CardView.class);
    target.mCardNode = Utils.findRequiredViewAsType(source, R.id.cv_node, "field 'mCardNode'", CardView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    OTAsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer references the bound views after
    // unbinding.
    target.mProgressbar = null;
    target.container = null;
    target.scrollView = null;
    target.mCardFile = null;
    target.mCardNode = null;

  }
}
