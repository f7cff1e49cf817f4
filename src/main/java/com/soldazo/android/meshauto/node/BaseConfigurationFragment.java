/*
 * Base fragment that sends mesh messages through the MeshManagerApi held by its
 * GroupControlsViewModel, after first checking that a proxy connection exists. The three send
 * methods differ only in destination: an explicit address, the element address currently selected
 * in the view model, or the fixed all-nodes address. Each one stops at checkConnectivity when
 * there is no connection, then sets the "isSending" shared preference before building the PDU.
 * Subclasses must assign mViewModel before any send, and the host activity must be an
 * IndexActivity for the disconnect snackbar to work.
 */
package com.soldazo.android.meshauto.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.soldazo.android.meshauto.DeviceScannerActivity;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;

import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;

/**
 * Base class for node configuration
 */
@SuppressWarnings("unused")
public class BaseConfigurationFragment extends Fragment {

    private static final String TAG = BaseConfigurationFragment.class.getSimpleName();
    private static final String DIALOG_FRAGMENT_CONFIGURATION_STATUS = "DIALOG_FRAGMENT_CONFIGURATION_STATUS";

    protected FragmentActivity context;
    private boolean mIsStartScannerActivity = false;
    /**
     * Created lazily on the first disconnected check and reused on later ones.
     */
    private Snackbar mSnackbar;
    protected GroupControlsViewModel mViewModel;
    protected Handler mHandler;
    /**
     * Refreshed on every checkConnectivity call, so it holds the result of the latest check.
     */
    protected boolean mIsConnected;

    protected ExtendedBluetoothDevice connectedDevice;

    /**
     * Sends to the caller's unicast or group address instead of the selected element.
     */
    protected void sendMessage(final int address, final MeshMessage meshMessage) {
        try {
            if (!checkConnectivity()) {
                Log.v(TAG, "sendMessage() 单个下发 未连接设备2222"+address);
                return;
            }
            // Set only after the connectivity check passes, so a send attempt made while
            // disconnected leaves the flag unchanged.
            SharedPreferencesUtil.putBoolean("isSending",true);
            Log.v(TAG,"获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
            mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
        } catch (IllegalArgumentException ex) {
            DialogFragmentError message = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            message.show(getChildFragmentManager(), null);
        }
    }
    protected void sendMessage(final MeshMessage meshMessage) {
        try {
            if (!checkConnectivity()) {
                Log.v(TAG, "sendMessage() 单个下发 未连接设备111");
                return;
            }
            SharedPreferencesUtil.putBoolean("isSending",true);
            // The destination is the current value of the view model's selected element address
            // LiveData.
            final int address = mViewModel.getSelectedElementAddress().getValue();
            Log.v(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
            mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
        } catch (IllegalArgumentException ex) {
            DialogFragmentError message = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            message.show(getChildFragmentManager(), null);
        }
    }

    protected void sendMessageAll(final MeshMessage meshMessage) {
        try {
            if (!checkConnectivity()) {
                Log.v(TAG, "sendMessageAll() 单个下发 未连接设备 3333 ");
                return;
            }
            SharedPreferencesUtil.putBoolean("isSending",true);
            // 65535 (0xFFFF) is the Bluetooth Mesh all-nodes fixed group address, so every node in
            // the network receives the message.
            final int address = 65535;
            Log.v(TAG,"获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
            mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
        } catch (IllegalArgumentException ex) {
            DialogFragmentError message = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            message.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Returns true only when the view model reports a proxy connection. A NullPointerException
     * raised while reading it, for example from a null LiveData value being unboxed, counts as
     * disconnected. When disconnected, it also shows the snackbar.
     */
    protected boolean checkConnectivity() {
        try {
            mIsConnected = mViewModel.isConnectedToProxy().getValue();
        } catch (NullPointerException nullPointerException) {
            mIsConnected = false;
        }

        if (!mIsConnected) {
            if (mSnackbar == null) {
                // Anchored to the IndexActivity container view; its action button asks that
                // activity to open the scanner so the user can connect.
                mSnackbar = Snackbar.make(((IndexActivity) getActivity()).findViewById(R.id.container),
                        getString(R.string.disconnected_network_rationale),
                        Snackbar.LENGTH_LONG)
                        .setActionTextColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setAction(getString(R.string.action_connect), v -> ((IndexActivity) getActivity()).navigateToScannerActivity());
            }
            // Shown again on every failed check, not only when it is first created.
            mSnackbar.show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Opens DeviceScannerActivity, passing isProvisionedDevice as an extra. With reconnect set,
     * the activity is started for a result with requestCode so the caller is told the outcome;
     * without it, the activity is started plainly.
     */
    private void navigateToScannerActivity(final Activity activity,
                                           final boolean reconnect,
                                           final int requestCode,
                                           final boolean isProvisionedDevice) {
        final Intent intent = new Intent(activity, DeviceScannerActivity.class);
        intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", isProvisionedDevice);
        if (reconnect) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * A callback used by base configuration fragments
     */
    public interface SwitchFragmentI {
        /**
         * Implemented by the host so configuration fragments can hand messages back, swap
         * fragments and pop the back stack.
         */
        void updateMeshMessage(final MeshMessage meshMessage);

        void switchFragment(final Fragment fragment, final Bundle bundle,
                            final int page);

        void popBackStack();
    }
}
