/*
 * Lists groups from a snapshot that updateAdapter takes, together with the network used for
 * counting. Each bind fills in the row's name, address and node count. One listener per row,
 * attached to all three action views, reports the group address and the tapped view's id. Rows
 * shown before updateAdapter is first called: none.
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

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * Rows of groups: name, address and the number of nodes subscribed to it, plus three actions
 * (hide_1, hide_2, hide_3) reported as the clicked view id with the group's address. It shows
 * exactly the list last given to {@link #updateAdapter}.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * @param address group address
         * @param item    id of the clicked view (R.id.hide_1, hide_2 or hide_3)
         */
        void onItemClick(int address, int item);
    }

    private final Context mContext;
    /**
     * A private copy, so edits to the caller's list do not show until updateAdapter is called
     * again.
     */
    private final List<Group> mGroups = new ArrayList<>();
    private MeshNetwork mMeshNetwork;
    private OnItemClickListener mOnItemClickListener;

    public GroupAdapter(final Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Shows these groups; the network gives each group's node count.
     */
    public void updateAdapter(final MeshNetwork meshNetwork, final List<Group> groups) {
        mMeshNetwork = meshNetwork;
        mGroups.clear();
        mGroups.addAll(groups);
        // A full refresh, with no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Group group = mGroups.get(position);
        holder.name.setText(group.getName());
        holder.address.setText(MeshAddress.formatAddress(group.getAddress(), true));
        // The count is recomputed on every bind, so each bind scans all of the network's nodes.
        holder.deviceCount.setText(mContext.getString(R.string.group_item_device_count, countNodes(group.getAddress())));

        // Created on each bind and capturing this row's group, so a recycled holder always reports
        // the group it currently shows.
        final View.OnClickListener listener = v -> {
            if (mOnItemClickListener != null) {
                // The view id tells the three actions apart.
                mOnItemClickListener.onItemClick(group.getAddress(), v.getId());
            }
        };
        holder.details.setOnClickListener(listener);
        holder.select.setOnClickListener(listener);
        holder.devices.setOnClickListener(listener);
    }

    /**
     * The number of the network's nodes whose subscription address is this group's address.
     */
    private int countNodes(final int address) {
        int count = 0;
        // With no network, every group shows 0.
        if (mMeshNetwork != null) {
            for (ProvisionedMeshNode node : mMeshNetwork.getNodes()) {
                // Exact match on the node's single subscription address: for nodes subscribed to
                // 0xC001, 0xC001 and 0xC002, group 0xC001 counts 2.
                if (node.getSubscriptionAddresses() == address) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView deviceCount;
        final View details;
        final View select;
        final View devices;

        ViewHolder(@NonNull final View view) {
            super(view);
            name = view.findViewById(R.id.group_name);
            address = view.findViewById(R.id.group_address);
            deviceCount = view.findViewById(R.id.group_device_count_text);
            // hide_1, hide_2 and hide_3 become details, select and devices respectively.
            details = view.findViewById(R.id.hide_1);
            select = view.findViewById(R.id.hide_2);
            devices = view.findViewById(R.id.hide_3);
        }
    }
}
