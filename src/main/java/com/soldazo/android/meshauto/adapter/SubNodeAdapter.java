/*
 * Shows one row holding a single-row grid of five control cards and passes the control value of a
 * tapped card to a listener set from outside. Each bind empties the grid, then inflateView builds
 * one card per entry of groupedControls, with a name from NetWorkControlModel, an icon and text
 * colour picked by value, and a click handler. Each card is added at its array index, so grid
 * order follows the array. A listener must be set before any card is tapped, because the click
 * path calls it with no check.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.models.NetWorkControlModel;

public class SubNodeAdapter extends RecyclerView.Adapter<SubNodeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onSubNodeItemClick(short controlValue);
    }

    private final Context mContext;

    /**
     * Set through setOnItemClickListener; gets the control value of each tapped card.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener pOnItemClickListener) {
        mOnItemClickListener = pOnItemClickListener;
    }

    public SubNodeAdapter(final Context pContext){
        mContext = pContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.node_control_item,parent,false);

        System.out.println("渲染控制模块");

        return new ViewHolder(view);
    }

    // 控制项在网格中的显示顺序
    private static final short[] groupedControls = {2, 4, 5, 1, 3};

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // Keeps every card in one row of the grid.
        holder.mGroupGridControl.setRowCount(1);

        // A recycled holder still has its old cards, so they are removed first; otherwise each
        // bind would add five more.
        holder.mGroupGridControl.removeAllViews();

        for(int currCtrlValIdx = 0; currCtrlValIdx < groupedControls.length; currCtrlValIdx++){
            // The index is the insert position, e.g. value 4 at index 1 becomes the second card
            // and value 3 at index 4 the last.
            inflateView(holder, groupedControls[currCtrlValIdx], currCtrlValIdx);
        }

    }

    /**
     * Inflated with the grid as parent but not attached, so the grid's layout params apply and
     * addView below adds it exactly once.
     */
    private void inflateView(final ViewHolder pHolder, final short pCurrControlVal, final int pControlIdx){
        final View groupControlView = LayoutInflater.from(mContext)
            .inflate(R.layout.grouped_control, pHolder.mGroupGridControl, false);
        CardView groupControlCardView = groupControlView.findViewById(R.id.group_container_control_card);

        //控制项名称
        String name = NetWorkControlModel.getName(pCurrControlVal, mContext);
        ImageView icon = groupControlView.findViewById(R.id.icon);
        TextView nameHasViewTextView = groupControlView
            .findViewById(R.id.group_control_name);
        nameHasViewTextView.setText(name);


        // Values 1, 3 and 5 get colour (94,131,247); 2 and 4 get (0,119,255). Only one of these
        // checks matches a value, and any other value keeps the layout's default icon and colour.
        if (pCurrControlVal == 1) {
            icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.changyong_du));
            nameHasViewTextView.setTextColor(Color.rgb(94,131,247));
        }
        if (pCurrControlVal == 3) {
            icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.canshu_du));
            nameHasViewTextView.setTextColor(Color.rgb(94,131,247));
        }
        if (pCurrControlVal == 5) {
            icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.dataing));
            nameHasViewTextView.setTextColor(Color.rgb(94,131,247));
        }
        if (pCurrControlVal == 2) {
            icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.changyong_xie));
            nameHasViewTextView.setTextColor(Color.rgb(0,119,255));

        }
        if (pCurrControlVal == 4) {
            icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.canshu_xie));
            nameHasViewTextView.setTextColor(Color.rgb(0,119,255));
        }


        // The lambda captures this card's value, so tapping the third card reports 5.
        groupControlCardView.setOnClickListener(view -> {
            onSubNodeItemClick(pCurrControlVal);
        });

        pHolder.mGroupGridControl.addView(groupControlView, pControlIdx);
    }

    private void onSubNodeItemClick(final short pControlValue) {
        // Requires a listener to have been set beforehand.
        mOnItemClickListener.onSubNodeItemClick(pControlValue);
    }

    @Override
    public int getItemCount() {
        // Always one row; all controls live inside the grid of that row.
        return 1;
    }


    /**
     * 自定义viewHolder
     */
    final class ViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.grp_grid_control)
        GridLayout mGroupGridControl;

        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Fills mGroupGridControl through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }


}
