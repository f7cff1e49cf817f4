/*
 * Shows one node's subscription address as a row that can be swiped. The address, network and
 * model source are fixed when the adapter is built, so showing another address needs a new
 * adapter. describe names the address from a matching group first. Failing that, it uses the
 * selected model's label UUID for an address that is not a group address, and otherwise falls back
 * to unknown.
 */
package com.soldazo.android.meshauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.widget.RemovableViewHolder;

import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * The node's subscription address as a swipeable row (none when the address is 0): the address,
 * and the name of the network's group with that address, or the selected model's label UUID when
 * it is a virtual address.
 */
public class GroupAddressAdapter extends RecyclerView.Adapter<GroupAddressAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Fixed for the adapter's life, and 0 means no rows.
     */
    private final int mSubscriptionAddress;
    private final MeshNetwork mMeshNetwork;
    private final LiveData<MeshModel> mSelectedModel;

    /**
     * @param subscriptionAddress the node's subscription address, 0 for none
     * @param selectedModel       the selected model, whose labels name virtual addresses
     */
    public GroupAddressAdapter(final Context context, final int subscriptionAddress, final MeshNetwork meshNetwork,
                               final LiveData<MeshModel> selectedModel) {
        mContext = context;
        mSubscriptionAddress = subscriptionAddress;
        mMeshNetwork = meshNetwork;
        mSelectedModel = selectedModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Position is ignored because there is at most one row.
        holder.address.setText(MeshAddress.formatAddress(mSubscriptionAddress, true));
        holder.name.setText(describe(mSubscriptionAddress));
    }

    private String describe(final int address) {
        if (mMeshNetwork != null) {
            // A matching group name wins over any label.
            for (Group group : mMeshNetwork.getGroups()) {
                if (group.getAddress() == address) {
                    return group.getName();
                }
            }
        }
        // Read at bind time, so a later model change shows only after a rebind; a model that is
        // not yet set skips the label lookup.
        final MeshModel model = mSelectedModel.getValue();
        // A group address such as 0xC001 never reaches the label lookup; other addresses, such as
        // virtual ones, are looked up among the model's labels.
        if (model != null && !MeshAddress.isValidGroupAddress(address)) {
            final UUID label = model.getLabelUUID(address);
            if (label != null) {
                return label.toString();
            }
        }
        // Used when neither a group name nor a label is found.
        return mContext.getString(R.string.unknown);
    }

    @Override
    public int getItemCount() {
        return mSubscriptionAddress == 0 ? 0 : 1;
    }

    public static class ViewHolder extends RemovableViewHolder {
        final TextView address;
        final TextView name;

        ViewHolder(@NonNull final View view) {
            super(view);
            address = view.findViewById(R.id.subscription_address);
            name = view.findViewById(R.id.subscription_name);
        }
    }
}
