/*
 * When the binding is discarded, unbind sets every bound field of GroupActivity back to null, so
 * the activity no longer holds the views. Each field is bound under a root view: the window's
 * decor view by default, or any view passed to the second constructor.
 */
package com.soldazo.android.meshauto.group;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.widget.MySearch;

/**
 * ButterKnife binding for GroupActivity that assigns its view fields from the layout ids.
 */
public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect that it has already run.
   */
  private GroupActivity target;

  public GroupActivity_ViewBinding(GroupActivity target) {
    // The window's decor view is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    // Kept so that unbind can later clear the fields of the same activity.
    this.target = target;

    // Throws when the id is missing or of another type; the quoted text names the field in that
    // error. mEmptyView is bound as a plain View with no type check.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.mySearch = Utils.findRequiredViewAsType(source, R.id.my_search, "field 'mySearch'", MySearch.class);
    // android.R.id.empty is a platform id, so the layout must declare exactly that id.
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.recyclerViewGroups = Utils.findRequiredViewAsType(source, R.id.recycler_view_groups, "field 'recyclerViewGroups'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.container = null;
    target.mySearch = null;
    target.mEmptyView = null;
    target.recyclerViewGroups = null;
  }
}
