/*
 * Reports to its implementer whether swiping a removable row dismissed it or failed.
 */
package com.soldazo.android.meshauto.widget;

/**
 * 主要是监听ItemTouchHelper的滑动过程
 */
public interface ItemTouchHelperAdapter {

    void onItemDismiss(RemovableViewHolder viewHolder);

    void onItemDismissFailed(RemovableViewHolder viewHolder);

}
