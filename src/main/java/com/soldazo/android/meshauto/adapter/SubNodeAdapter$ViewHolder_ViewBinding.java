/*
 * Binds and clears the one view field of the sub-node grid holder: the constructor looks the grid
 * up by id in the given root view and stores it on the holder, and unbind() clears both that field
 * and the stored holder.
 */
package com.soldazo.android.meshauto.adapter;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

public final class SubNodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubNodeAdapter.ViewHolder target;

  @UiThread
  public SubNodeAdapter$ViewHolder_ViewBinding(
      SubNodeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails if the id is absent or is not a GridLayout; the quoted field name goes into that
    // error.
    target.mGroupGridControl = Utils.findRequiredViewAsType(source, R.id.grp_grid_control, "field 'mGroupGridControl'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubNodeAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first call already cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupGridControl = null;
  }
}
