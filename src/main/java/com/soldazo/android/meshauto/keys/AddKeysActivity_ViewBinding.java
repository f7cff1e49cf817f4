/*
 * Looks up five views of an AddKeysActivity by id, assigns them to its fields, and clears them
 * again in unbind. The one-argument constructor searches under the window's decor view, so the
 * activity's layout must already be set. Each lookup is required: a missing id or a wrong view
 * type makes construction throw.
 */
package com.soldazo.android.meshauto.keys;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.R;

public class AddKeysActivity_ViewBinding implements Unbinder {
  private AddKeysActivity target;

  public AddKeysActivity_ViewBinding(AddKeysActivity target) {
    // The decor view is the root of the whole window, so ids are resolved across the entire
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddKeysActivity_ViewBinding(AddKeysActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.recyclerViewKeys = Utils.findRequiredViewAsType(source, R.id.recycler_view_keys, "field 'recyclerViewKeys'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab'", ExtendedFloatingActionButton.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.configuration_progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddKeysActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds references to the views after
    // unbinding.
    target.container = null;
    target.recyclerViewKeys = null;
    target.fab = null;
    target.mProgressbar = null;
    target.mSwipe = null;
  }
}
