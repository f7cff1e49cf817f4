/*
 * RecyclerView adapter over the device list of a ScannerLiveData. The constructor takes the list
 * once and registers an observer that redraws every row on each state update. Rows are bound by
 * position from that list. Each holder finds its device at click time from getAdapterPosition and
 * passes it to the single OnItemClickListener. mConnectedPosition is the one piece of shared
 * state: setConnected and setDisconnected change it and rebind the affected rows.
 */
package com.soldazo.android.meshauto.ble.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;

import java.util.List;

/**
 * Lists the devices of a scanner state, in the order of ScannerLiveData.getDevices(), and follows
 * its changes for as long as the activity lives. Each row shows the device's name, MAC address and
 * signal strength; a tap on the row and its find action are reported to the listener. The row of
 * the connected device is highlighted (setConnected / setDisconnected take positions in that list).
 */
public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Taken once from the scanner state; the RecyclerView only learns of changes through the
     * observer's notifyDataSetChanged, so positions are valid as of the last update.
     */
    private final List<ExtendedBluetoothDevice> mDevices;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means that no row is highlighted.
     */
    private int mConnectedPosition = -1;

    public DevicesAdapter(final FragmentActivity activity, final ScannerLiveData scannerLiveData) {
        mContext = activity;
        mDevices = scannerLiveData.getDevices();
        // Every state update, including one that only changes the scanning flag, rebinds all rows;
        // the observer is removed when the activity is destroyed.
        scannerLiveData.observe(activity, state -> notifyDataSetChanged());
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Highlights the row of the connected device (and no longer the previous one).
     */
    public void setConnected(final int position) {
        final int previous = mConnectedPosition;
        mConnectedPosition = position;
        // Example: with row 2 highlighted, setConnected(5) rebinds rows 2 and 5; setConnected(2)
        // again rebinds only row 2, because previous equals position.
        if (previous != -1 && previous != position) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    /**
     * Removes the highlight from the row, if it is the connected one.
     */
    public void setDisconnected(final int position) {
        // Example: with row 5 highlighted, setDisconnected(3) leaves the highlight on 5 and only
        // rebinds row 3.
        if (mConnectedPosition == position) {
            mConnectedPosition = -1;
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View layoutView = LayoutInflater.from(mContext).inflate(R.layout.device_item, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ExtendedBluetoothDevice device = mDevices.get(position);
        final String deviceName = device.getName();
        // A null or empty name shows the "unknown" string instead.
        holder.deviceName.setText(deviceName != null && !deviceName.isEmpty() ? deviceName : mContext.getString(R.string.unknown));
        holder.deviceAddress.setText(device.getAddress());
        holder.rssi.setText(mContext.getString(R.string.device_item_rssi, device.getRssi()));
        if (position == mConnectedPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.device_item_connected));
        } else {
            // Holders are recycled, so the original background must be restored explicitly;
            // otherwise a holder that last showed the connected row would keep its colour.
            holder.itemView.setBackground(holder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public interface OnItemClickListener {
        /**
         * The row of the device was tapped (connect to it).
         */
        void onItemClick(final ExtendedBluetoothDevice device, final int position);

        /**
         * The find action of the device's row was tapped (make the light show itself).
         */
        void onItemClickSendFindMessnage(final ExtendedBluetoothDevice device);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView deviceName;
        final TextView deviceAddress;
        final TextView rssi;
        /**
         * Captured at creation, before any highlight colour is applied, so it is the layout's own
         * background.
         */
        final Drawable defaultBackground;

        private ViewHolder(final View view) {
            super(view);
            deviceName = view.findViewById(R.id.device_name);
            deviceAddress = view.findViewById(R.id.device_address);
            rssi = view.findViewById(R.id.device_rssi);
            defaultBackground = view.getBackground();
            view.setOnClickListener(v -> {
                // The position is read at tap time rather than at bind time. While a
                // notifyDataSetChanged is waiting for layout it is NO_POSITION, and the tap is
                // ignored.
                final int position = getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mDevices.get(position), position);
                }
            });
            // device_item must contain device_find: findViewById would return null here and the
            // holder creation would fail.
            view.findViewById(R.id.device_find).setOnClickListener(v -> {
                final int position = getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClickSendFindMessnage(mDevices.get(position));
                }
            });
        }
    }
}
