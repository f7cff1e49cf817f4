/*
 * RecyclerView adapter whose rows come from the observed node. Each emission replaces the element
 * list with the node's elements and redraws everything, and a null node empties the list.
 * onBindViewHolder fills the header and builds one element_model_item view per model inside the
 * row's container, wiring the click callbacks. The node and the element list are the adapter's
 * only shared state, and only the observer writes them.
 */
package com.soldazo.android.meshauto.node.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * One row per element of the node, listing the element's models. The context must be a
 * LifecycleOwner (the hosting activity): the adapter observes the node and redraws when it
 * changes. A tap on the element's title reports the element, a tap on a model reports the model.
 * Item ids are the element addresses, so the host may turn on stable ids.
 */
public class ElementAdapter extends RecyclerView.Adapter<ElementAdapter.ViewHolder> {

    /**
     * Two callbacks, because a row has two kinds of tap target: the header and each model line.
     */
    public interface OnItemClickListener {
        void onElementClicked(Element element);

        void onModelClicked(ProvisionedMeshNode meshNode, Element element, MeshModel meshModel);
    }

    private final Context mContext;
    /**
     * A copy of the node's element values owned by the adapter, so positions stay fixed between
     * emissions.
     */
    private final List<Element> mElements = new ArrayList<>();
    private ProvisionedMeshNode mMeshNode;
    private OnItemClickListener mOnItemClickListener;

    public ElementAdapter(final Context context, final LiveData<ProvisionedMeshNode> meshNodeLiveData) {
        mContext = context;
        meshNodeLiveData.observe((LifecycleOwner) context, meshNode -> {
            // Stored for the model callback, which passes the node on to the listener.
            mMeshNode = meshNode;
            // Cleared before refilling, so elements dropped from the node disappear from the list.
            mElements.clear();
            if (meshNode != null) {
                mElements.addAll(meshNode.getElements().values());
            }
            notifyDataSetChanged();
        });
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.element_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Captured per bind, so a model tap reports the node that produced this row.
        final ProvisionedMeshNode meshNode = mMeshNode;
        final Element element = mElements.get(position);
        final String address = MeshAddress.formatAddress(element.getElementAddress(), true);
        final String name = element.getName();
        // A null or empty name falls back to a default that includes the formatted address.
        holder.name.setText(name != null && !name.isEmpty() ? name : mContext.getString(R.string.element_item_default_name, address));
        holder.address.setText(mContext.getString(R.string.element_item_address, address));
        // Only the header reports the element; the model views below take their own taps.
        holder.header.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onElementClicked(element);
            }
        });

        // Recycled rows keep the model views of their previous element.
        holder.models.removeAllViews();
        for (MeshModel model : element.getMeshModels().values()) {
            // Inflated with attachToRoot false and added by hand below, so this cast needs
            // element_model_item's root view to be a TextView.
            final TextView modelView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.element_model_item, holder.models, false);
            if (model instanceof VendorModel) {
                // Vendor ids get eight hex digits and SIG ids four, so id 4096 shows as 0x00001000
                // or 0x1000.
                modelView.setText(mContext.getString(R.string.element_item_vendor_model, String.format("0x%08X", model.getModelId())));
            } else {
                modelView.setText(mContext.getString(R.string.element_item_sig_model, String.format("0x%04X", model.getModelId())));
            }
            // The listener is read at tap time, so one set after binding still receives taps.
            modelView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onModelClicked(meshNode, element, model);
                }
            });
            holder.models.addView(modelView);
        }
    }

    @Override
    public long getItemId(final int position) {
        // The id is the element's address widened to long, so a row keeps its id when elements
        // change position between emissions.
        return mElements.get(position).getElementAddress();
    }

    @Override
    public int getItemCount() {
        return mElements.size();
    }

    /**
     * Looks up its four views once per created row, and binding then reuses them.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final View header;
        final TextView name;
        final TextView address;
        final LinearLayout models;

        ViewHolder(@NonNull final View view) {
            super(view);
            header = view.findViewById(R.id.element_header);
            name = view.findViewById(R.id.element_name);
            address = view.findViewById(R.id.element_address);
            models = view.findViewById(R.id.element_models);
        }
    }
}
