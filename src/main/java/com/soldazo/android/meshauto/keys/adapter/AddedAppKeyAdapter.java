/*
 * RecyclerView adapter that binds each application key to a key_item row showing its name, its hex
 * key and whether it is added. The key list is stored by reference, so changes to it show only
 * after the caller notifies the adapter. The node, by contrast, is observed, and each emission
 * redraws every row. Added state comes from matching the key's index against the node's added app
 * keys.
 */
package com.soldazo.android.meshauto.keys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Rows of the network's application keys, each marked as added to the node or not. The context
 * must be a LifecycleOwner (the hosting activity): the adapter observes the node, so the marks
 * follow the node's keys. A tap reports the key while a listener is set.
 */
public class AddedAppKeyAdapter extends RecyclerView.Adapter<AddedAppKeyAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ApplicationKey appKey);
    }

    private final Context mContext;
    private final List<ApplicationKey> mAppKeys;
    /**
     * Seeded from the LiveData's current value so the first bind is right before the observer
     * fires; it may be null.
     */
    private ProvisionedMeshNode mMeshNode;
    private OnItemClickListener mOnItemClickListener;

    public AddedAppKeyAdapter(final Context context, final List<ApplicationKey> appKeys, final LiveData<ProvisionedMeshNode> meshNodeLiveData) {
        mContext = context;
        mAppKeys = appKeys;
        mMeshNode = meshNodeLiveData.getValue();
        // The observer is tied to the context's lifecycle and stops with it; a context that is not
        // a LifecycleOwner makes this cast throw ClassCastException.
        meshNodeLiveData.observe((LifecycleOwner) context, meshNode -> {
            mMeshNode = meshNode;
            // A node change can flip any row's state, so all rows are rebound.
            notifyDataSetChanged();
        });
    }

    /**
     * Null detaches the listener, so taps are ignored.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.key_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ApplicationKey appKey = mAppKeys.get(position);
        // A null name falls back to the default string built from the key index; an empty name is
        // shown as it is.
        holder.name.setText(appKey.name != null ? appKey.name : mContext.getString(R.string.app_key_default_name, appKey.getKeyIndex()));
        holder.key.setText(MeshParserUtils.bytesToHex(appKey.getKey(), false));
        holder.state.setText(isAdded(appKey.getKeyIndex()) ? R.string.key_added : R.string.key_not_added);
        // The listener is read at tap time, so setting or clearing it takes effect without a
        // rebind.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(appKey);
            }
        });
    }

    /**
     * Linear scan of the node's added keys; returns false when there is no node or no list.
     * Example: with added indexes {0, 2}, key index 2 gives true and 1 gives false.
     */
    private boolean isAdded(final int keyIndex) {
        if (mMeshNode != null && mMeshNode.getAddedAppKeys() != null) {
            for (NodeKey nodeKey : mMeshNode.getAddedAppKeys()) {
                if (nodeKey.getIndex() == keyIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mAppKeys.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView key;
        final TextView state;

        ViewHolder(@NonNull final View view) {
            super(view);
            name = view.findViewById(R.id.key_name);
            key = view.findViewById(R.id.key_value);
            state = view.findViewById(R.id.key_state);
        }
    }
}
