/*
 * Binds provisioned mesh nodes to list rows and passes scan results for them on to the host. The
 * constructor subscribes to two LiveData sources with the context as lifecycle owner. A node-list
 * emission replaces mNodes and redraws every row. A scanner emission is matched by MAC against
 * mNodes and turned into a 0..100 level for the listener. mAttached is switched by the
 * RecyclerView attach and detach callbacks and gates those reports. The listener, set after
 * construction, receives both row clicks and levels, and clicks on a row's three action views all
 * go through one lambda that captures the node bound there.
 */
package com.soldazo.android.meshauto.node.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Rows of provisioned nodes: name, MAC, unicast address, group and signal strength, plus three
 * actions (node_hide_1 configure, node_hide_2 select, node_hide_3 find) reported through
 * {@link OnItemClickListener#onUserClicked}. The context must be a LifecycleOwner (the hosting
 * activity): the adapter observes the node list it is given, so later changes show, and the
 * scanner state, whose results for a node's MAC are reported as that row's signal level.
 */
public class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.ViewHolder> {

    /**
     * Both calls arrive on the main thread, because they come from LiveData observers and view
     * click handlers.
     */
    public interface OnItemClickListener {
        /**
         * @param v the clicked view; its id tells the action (node_hide_1, node_hide_2, node_hide_3)
         */
        void onUserClicked(View v, ProvisionedMeshNode node);

        /**
         * @param index adapter position of the node
         * @param rssi  signal level 0..100 for the row's image (ic_rssi_level)
         */
        void onUpdateNodeRSSI(int index, int rssi);
    }

    /**
     * Used to inflate rows and resolve strings. The constructor also casts it to LifecycleOwner,
     * so any other Context throws ClassCastException at construction.
     */
    private final Context mContext;
    /**
     * The list last emitted, kept by reference: the activity sorts the same list in place after
     * this adapter was notified, and the rows are bound only at the next layout pass.
     */
    private List<ProvisionedMeshNode> mNodes = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called. While it is null, clicks do nothing and scanner
     * updates return early, so levels emitted before it is set are dropped.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Searches replace the adapter while the old one keeps observing; only the adapter shown in
     * the list reports signal levels, so rows of the new one are not updated with old positions.
     */
    private boolean mAttached;

    /**
     * Both observers are registered at once. LiveData delivers the current value only when the
     * owner is at least started, so the first node list may arrive after this returns.
     */
    public NodeAdapter(final Context context, final LiveData<List<ProvisionedMeshNode>> nodes, final ScannerLiveData scannerLiveData) {
        mContext = context;
        // Observers tied to this owner are removed automatically when it is destroyed, so the
        // adapter never unsubscribes itself.
        final LifecycleOwner owner = (LifecycleOwner) context;
        nodes.observe(owner, list -> {
            // The emitted list must not be null, because getItemCount and the scanner loop read
            // its size.
            mNodes = list;
            // The emission carries no diff, so every row is rebound; this also resets each row's
            // signal image to level 0 in onBindViewHolder.
            notifyDataSetChanged();
        });
        // Runs for every scanner emission, including ones that carry no device index.
        scannerLiveData.observe(owner, this::onScannerUpdate);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Reports the level of the device the latest scan result updated, if it is one of the nodes.
     */
    private void onScannerUpdate(final ScannerLiveData state) {
        // Boxed so that a missing index can be null, in which case the method returns. Otherwise
        // it indexes state.getDevices().
        final Integer index = state.getUpdatedDeviceIndex();
        if (!mAttached || mOnItemClickListener == null || index == null)
            return;
        final ExtendedBluetoothDevice device = state.getDevices().get(index);
        // Every row whose MAC matches is reported, so if two nodes share a MAC, both positions get
        // the level.
        for (int position = 0; position < mNodes.size(); position++) {
            final String mac = mNodes.get(position).getMac();
            // The comparison ignores case, so a lowercase stored MAC still matches the scanner's
            // address. A node with a null MAC never matches.
            if (mac != null && mac.equalsIgnoreCase(device.getAddress())) {
                // The position is the index in the current mNodes, which the host uses to find the
                // row to update.
                mOnItemClickListener.onUpdateNodeRSSI(position, rssiLevel(device.getRssi()));
            }
        }
    }

    /**
     * Maps an RSSI in dBm to a level 0..100: -100 dBm or less is 0, -50 dBm or more is 100.
     */
    private static int rssiLevel(final int rssi) {
        // Linear at 2 per dBm and then clamped. -70 dBm gives 2 * 30 = 60. -40 dBm gives 120,
        // clamped to 100. -120 dBm gives -40, clamped to 0.
        return Math.max(0, Math.min(100, 2 * (rssi + 100)));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set after super, so reports start only while this adapter backs a RecyclerView.
        mAttached = true;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared when the RecyclerView drops or swaps this adapter, which stops signal reports
        // from it.
        mAttached = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params come from it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.node_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The shared list is read at bind time, so an in-place reorder by the host shows at the
        // next layout pass.
        final ProvisionedMeshNode node = mNodes.get(position);
        holder.name.setText(node.getNodeName());
        holder.mac.setText(node.getMac());
        // The unicast int is converted to its address bytes and printed as hex into the
        // node_item_unicast string.
        holder.unicast.setText(mContext.getString(R.string.node_item_unicast,
                MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false)));
        // 0 means the node subscribes to no group.
        final int subscription = node.getSubscriptionAddresses();
        holder.group.setText(subscription == 0 ? mContext.getString(R.string.node_item_ungrouped)
                : mContext.getString(R.string.node_item_group, MeshAddress.formatAddress(subscription, true)));
        // Every bind starts the image at level 0, and only a later onUpdateNodeRSSI handled by the
        // host raises it. A rebind therefore hides the last level until the next scan result.
        holder.rssi.setImageLevel(0);

        // One listener is shared by the three action views, and the host tells them apart by
        // v.getId(). The listener is read at click time, so one set after binding still gets
        // clicks. The lambda captures this bind's node, and a recycled holder gets a new lambda on
        // its next bind.
        final View.OnClickListener listener = v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onUserClicked(v, node);
            }
        };
        holder.configure.setOnClickListener(listener);
        holder.select.setOnClickListener(listener);
        holder.find.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first emission, because mNodes starts as an empty list.
        return mNodes.size();
    }

    /**
     * Finds the row's views once per inflated layout, so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Signal strength of the node (ic_rssi_level, image level 0..100).
         */
        public ImageView rssi;
        final TextView name;
        final TextView mac;
        final TextView unicast;
        final TextView group;
        final View configure;
        final View select;
        final View find;

        ViewHolder(@NonNull final View view) {
            super(view);
            rssi = view.findViewById(R.id.node_rssi);
            name = view.findViewById(R.id.node_name);
            mac = view.findViewById(R.id.node_mac);
            unicast = view.findViewById(R.id.node_unicast);
            group = view.findViewById(R.id.node_group);
            // These three ids are what onUserClicked hands to the host to name the action.
            configure = view.findViewById(R.id.node_hide_1);
            select = view.findViewById(R.id.node_hide_2);
            find = view.findViewById(R.id.node_hide_3);
        }
    }
}
