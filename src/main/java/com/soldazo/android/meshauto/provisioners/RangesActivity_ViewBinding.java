/*
 * Binds three views of a RangesActivity to its fields and clears them again. The one-argument
 * constructor searches the window's decor view. Each required lookup fails at bind time if the id
 * is absent, and the typed lookups also fail on the wrong view class. unbind may run only once
 * after binding.
 */
package com.soldazo.android.meshauto.provisioners;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.R;

public class RangesActivity_ViewBinding implements Unbinder {
  private RangesActivity target;

  public RangesActivity_ViewBinding(RangesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RangesActivity_ViewBinding(RangesActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.mFabResolve = Utils.findRequiredViewAsType(source, R.id.fab_resolve, "field 'mFabResolve'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RangesActivity target = this.target;
    // A second unbind throws here because the target reference is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.container = null;
    target.mFabResolve = null;
  }
}
