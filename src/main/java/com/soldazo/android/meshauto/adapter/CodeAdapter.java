/*
 * Shows one row per code record. The adapter holds the caller's list itself, not a copy. Changes
 * made to that list appear once the caller notifies the adapter.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.CodeBean;

import java.util.List;

/**
 * Rows of the identification-code change history, in the order of the caller's list. Each row
 * shows the record's ready display text (CodeBean name).
 */
public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Stored by reference; the caller must notify the adapter after changing it.
     */
    private final List<CodeBean> mCodes;

    public CodeAdapter(Context context, List<CodeBean> codes) {
        mContext = context;
        mCodes = codes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.code_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row text comes straight from the record, with no formatting applied here.
        holder.name.setText(mCodes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mCodes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused each time the row is recycled.
            name = itemView.findViewById(R.id.code_name);
        }
    }
}
