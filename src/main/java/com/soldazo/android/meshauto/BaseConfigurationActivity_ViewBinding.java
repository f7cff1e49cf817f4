/*
 * Ties mContainer to the view with id container, which must exist and be a CoordinatorLayout. The
 * one-argument constructor searches the window's decor view. unbind clears the field once, and a
 * second call throws IllegalStateException.
 */
package com.soldazo.android.meshauto;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseConfigurationActivity_ViewBinding implements Unbinder {
  private BaseConfigurationActivity target;

  public BaseConfigurationActivity_ViewBinding(BaseConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseConfigurationActivity_ViewBinding(BaseConfigurationActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BaseConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
