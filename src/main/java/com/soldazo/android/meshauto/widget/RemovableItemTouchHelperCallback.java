/*
 * Tells an ItemTouchHelper which rows may move and how. The movement flags allow horizontal swipes
 * only for RemovableViewHolder, moves are refused, and each completed swipe is passed to the
 * adapter.
 */
package com.soldazo.android.meshauto.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets RemovableViewHolder rows be swiped left or right (no dragging) and reports a finished
 * swipe to the adapter given here through onItemDismiss. Other rows cannot be swiped.
 */
public class RemovableItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public RemovableItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof RemovableViewHolder) {
            // Drag flags are 0 and swipe flags are START|END. START and END follow the layout
            // direction, so in right-to-left layouts the two sides swap.
            return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // No drag flags are ever given, so no move is carried out, and false tells the helper
        // nothing moved.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The cast holds because getMovementFlags lets only RemovableViewHolder rows be swiped.
        mAdapter.onItemDismiss((RemovableViewHolder) viewHolder);
    }
}
