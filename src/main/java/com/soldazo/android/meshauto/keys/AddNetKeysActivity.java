package com.soldazo.android.meshauto.keys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.NetworkKey;
import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Lists the network's network keys, each marked as added to the selected node or not. The rows
 * send nothing; the list follows the network and the node.
 */
public class AddNetKeysActivity extends AddKeysActivity implements Injectable {

    private final NetKeyAdapter mAdapter = new NetKeyAdapter();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.title_added_net_keys);

        mEmptyView = findViewById(R.id.empty_app_keys);
        ((TextView) mEmptyView).setText(R.string.no_net_keys);
        recyclerViewKeys.setAdapter(mAdapter);

        mViewModel.getNetworkLiveData().observe(this, networkLiveData -> {
            final MeshNetwork network = networkLiveData.getMeshNetwork();
            if (network == null) return;
            mAdapter.mNetKeys.clear();
            mAdapter.mNetKeys.addAll(KeyListActivity.getNetKeys(network));
            mAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(mAdapter.mNetKeys.isEmpty() ? View.VISIBLE : View.GONE);
        });
        mViewModel.getSelectedMeshNode().observe(this, node -> {
            mAdapter.mMeshNode = node;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Nothing is requested for network keys, so a refresh only redraws the list.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mAdapter.notifyDataSetChanged();
        mSwipe.setRefreshing(false);
    }

    private static final class NetKeyAdapter extends RecyclerView.Adapter<NetKeyAdapter.ViewHolder> {
        final List<NetworkKey> mNetKeys = new ArrayList<>();
        ProvisionedMeshNode mMeshNode;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.key_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final NetworkKey netKey = mNetKeys.get(position);
            holder.name.setText(netKey.name != null ? netKey.name
                    : holder.itemView.getContext().getString(R.string.net_key_default_name, netKey.getKeyIndex()));
            holder.key.setText(MeshParserUtils.bytesToHex(netKey.getKey(), false));
            holder.state.setText(isAdded(netKey.getKeyIndex()) ? R.string.key_added : R.string.key_not_added);
        }

        private boolean isAdded(final int keyIndex) {
            if (mMeshNode != null && mMeshNode.getAddedNetKeys() != null) {
                for (NodeKey nodeKey : mMeshNode.getAddedNetKeys()) {
                    if (nodeKey.getIndex() == keyIndex) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            return mNetKeys.size();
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
}
