/*
 * Marks a row as swipeable. The type alone decides this, checked by instanceof in the touch
 * callback, and subclasses add their own views.
 */
package com.soldazo.android.meshauto.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that may be swiped away. RemovableItemTouchHelperCallback lets only rows of this type be
 * swiped and hands the swiped holder to ItemTouchHelperAdapter.onItemDismiss.
 */
public abstract class RemovableViewHolder extends RecyclerView.ViewHolder {

    public RemovableViewHolder(View itemView) {
        super(itemView);
    }
}
