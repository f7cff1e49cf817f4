/*
 * Helpers that an activity delegates to, taking the activity's handler, view model, views and
 * connection flag as arguments instead of holding state of their own. The methods cover scheduling
 * and cancelling an RSSI scan runnable, picking a node's vendor model and opening a configuration
 * screen, filtering the node list into a fresh adapter, and sending a mesh message. The only
 * shared requirement is that callers pass the same Handler and Runnable pair to start, stop and
 * send, because stopping removes callbacks by identity. Nothing is cached between calls, so each
 * call works on the node and view model values given at that moment.
 */
package com.soldazo.android.meshauto.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.node.adapter.NodeAdapter;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

public class DeviceBase {

    private static final String TAG = DeviceBase.class.getSimpleName();
    /**
     * Posts the runnable once, 5000 ms later. It does not repeat unless the runnable reposts
     * itself.
     */
    public void startRssiScan(Handler mHandler, Runnable runnable) {
        mHandler.postDelayed(runnable, 5000);
    }

    /**
     * Removes only pending posts of this exact Runnable instance, so it must be the same object
     * given to startRssiScan.
     */
    public void stopRssiScan(Handler mHandler, Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Checks the connectivity state.
     *
     * @return true if connected or false if not
     */
    protected final boolean checkConnectivity(boolean mIsConnected, BaseViewModel mViewModel, Activity mActivity, CoordinatorLayout mContainer) {
        // When disconnected, the view model shows a snackbar in the given container and the caller
        // is told to abort.
        if (!mIsConnected) {
            mViewModel.displayDisconnectedSnackBar(mActivity, mContainer);
            return false;
        }
        return true;
    }

    /**
     * For a node whose company identifier equals 0x0504, opens the model screen for the first
     * VendorModel found and stops. Otherwise, or when no vendor model exists, only the node is
     * selected and DeviceConfigActivity is started.
     */
    public void goDeviceConfigActivity(ProvisionedMeshNode provisionedMeshNode, BaseViewModel mViewModel, Activity mActivity) {
        Integer companyIdentifier = provisionedMeshNode.getCompanyIdentifier();
        // The null check comes first because comparing a null Integer with an int would unbox it
        // and throw.
        if (companyIdentifier != null && 0x0504 == companyIdentifier) {
            final Map<Integer, Element> elements = provisionedMeshNode.getElements();
            for (Element element : elements.values()) {
                final Map<Integer, MeshModel> models = element.getMeshModels();
                for (MeshModel model : models.values()) {
                    if (model instanceof VendorModel) {
                        mViewModel.setSelectedMeshNode(provisionedMeshNode);
                        mViewModel.setSelectedElement(element);
                        mViewModel.setSelectedModel(model);
                        mViewModel.navigateToModelActivity(mActivity, model);
                        return;
                    }
                }
            }
        }
        // Fallback path: the element and model selections are left as they were.
        mViewModel.setSelectedMeshNode(provisionedMeshNode);
        final Intent intent = new Intent(mActivity, DeviceConfigActivity.class);
        mActivity.startActivity(intent);
    }
    /**
     * Selects the first VendorModel across all elements and starts DeviceConfigActivity for a
     * result with request code 2114. If there is no vendor model, nothing is selected and nothing
     * starts.
     */
    public void goDeviceConfig(ProvisionedMeshNode provisionedMeshNode, BaseViewModel mViewModel, Activity mActivity) {
        boolean hasVendorModel = false;
        final Map<Integer, Element> elements = provisionedMeshNode.getElements();
        for (Element element : elements.values()) {
            final Map<Integer, MeshModel> models = element.getMeshModels();
            for (MeshModel model : models.values()) {
                if (model instanceof VendorModel) {
                    mViewModel.setSelectedMeshNode(provisionedMeshNode);
                    mViewModel.setSelectedElement(element);
                    mViewModel.setSelectedModel(model);
                    mActivity.startActivityForResult(new Intent(mActivity, DeviceConfigActivity.class), 2114);
                    hasVendorModel = true;
                    break;
                }
            }
            // The inner break exits only the model loop, so this flag stops the element loop after
            // the first match.
            if (hasVendorModel)
                break;
        }

    }
    /**
     * Does the same selection as the overload above but starts no activity, so the caller decides
     * what to do next.
     */
    public void goDeviceConfig(ProvisionedMeshNode provisionedMeshNode, BaseViewModel mViewModel) {
        boolean hasVendorModel = false;
        final Map<Integer, Element> elements = provisionedMeshNode.getElements();
        Log.d(TAG,"alexm debug goDeviceConfig 设置绑定模型1");
        for (Element element : elements.values()) {
            final Map<Integer, MeshModel> models = element.getMeshModels();
            for (MeshModel model : models.values()) {
                if (model instanceof VendorModel) {
                    Log.d(TAG,"alexm debug goDeviceConfig 设置绑定模型2");
                    mViewModel.setSelectedMeshNode(provisionedMeshNode);
                    mViewModel.setSelectedElement(element);
                    mViewModel.setSelectedModel(model);

                    hasVendorModel = true;
                    break;
                }
            }
            if (hasVendorModel)
                break;
        }


    }
    /**
     * Rebuilds the node list adapter from a query. An empty query shows every network node. The
     * ungrouped keyword shows nodes with no subscription address. Any other text keeps nodes whose
     * name, MAC, unicast hex or subscription address contains the query, all compared in lower
     * case.
     */
    public void search(String name, NodeAdapter mNodeAdapter, Context mContext, LiveData<List<ProvisionedMeshNode>> mNetworkNodes,
                       ScannerRepository mScannerRepository, RecyclerView mRecyclerViewNodes, NodeAdapter.OnItemClickListener mOnItemClickListener) {

        name = name.toLowerCase();
        if(name.equals("")) {
            // The adapter wraps the original LiveData directly, so later network changes still
            // reach it.
            mNodeAdapter = new NodeAdapter(mContext, mNetworkNodes, mScannerRepository.getScannerState());
        } else if(name.equals("未分组") || name.toLowerCase().contains("ungroup".toLowerCase())) {
            // A new LiveData snapshot, filled once here, so this list does not follow later
            // network updates.
            MutableLiveData<List<ProvisionedMeshNode>> data = new MutableLiveData<>(new ArrayList<>());
            for (int i = 0; i < mNetworkNodes.getValue().size(); i++) {
                ProvisionedMeshNode node = mNetworkNodes.getValue().get(i);
                // getSubscribedAddresses returns an empty string when the subscription address is
                // 0, so only nodes without one are kept.
                if (getSubscribedAddresses(node).toLowerCase().isEmpty()){
                    data.getValue().add(node);
                }
            }
            mNodeAdapter = new NodeAdapter(mContext, data, mScannerRepository.getScannerState());
        } else {
            name = name.toLowerCase();
            MutableLiveData<List<ProvisionedMeshNode>> data = new MutableLiveData<>(new ArrayList<>());
            for (int i = 0; i < mNetworkNodes.getValue().size(); i++) {
                ProvisionedMeshNode node = mNetworkNodes.getValue().get(i);
                String nodeName = node.getNodeName().toLowerCase();
                String nodeMAC = node.getMac().toLowerCase();
                // The unicast address is turned into its two bytes and then into lowercase hex.
                // For example, 0x001A gives "001a", so the query "1a" matches.
                String nodeAddr = MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false).toLowerCase();
                String subscribeAddr = getSubscribedAddresses(node).toLowerCase();
                if (nodeName.contains(name) || nodeMAC.contains(name) || nodeAddr.contains(name) || subscribeAddr.contains(name)) {
                    data.getValue().add(node);
                }
            }
            mNodeAdapter = new NodeAdapter(mContext, data, mScannerRepository.getScannerState());
        }

        // Each branch builds a new adapter, so it must be attached, refreshed and given the click
        // listener again. Without the last step, taps on the filtered list would do nothing.
        mRecyclerViewNodes.setAdapter(mNodeAdapter);
        mNodeAdapter.notifyDataSetChanged();
        mNodeAdapter.setOnItemClickListener(mOnItemClickListener);
    }
    /**
     * Returns "" when the node has no subscription address (value 0). Otherwise it returns the
     * address formatted by MeshAddress.formatAddress.
     */
    public String getSubscribedAddresses(final ProvisionedMeshNode node) {
        if(node.getSubscriptionAddresses() == 0) {
            return "";
        } else {
            return MeshAddress.formatAddress(node.getSubscriptionAddresses(), true);
        }
    }
    /**
     * Send mesh message.
     *
     * @param address       destination address
     * @param meshMessage   mesh message to be sent
     */
    protected void sendMessage(Handler mHandler, Runnable runnable, final int address, final MeshMessage meshMessage,
                               boolean mIsConnected, BaseViewModel mViewModel, Activity mActivity, CoordinatorLayout mContainer) {
        // When disconnected, returns silently after the snackbar, without touching the scan or the
        // message.
        if (!checkConnectivity(mIsConnected, mViewModel, mActivity, mContainer)) return;
        try {
            // The pending RSSI runnable is cancelled before the PDU is built, so the scan callback
            // does not fire while the message is going out.
            stopRssiScan(mHandler, runnable);
            Log.d(TAG, "停止扫描，发送寻灯消息");
            mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
        } catch (IllegalArgumentException ex) {
            // createMeshPdu may reject the address or message with IllegalArgumentException. The
            // user then sees a short error toast instead of a crash.
            Toast.makeText(mActivity, mActivity.getString(R.string.title_error), Toast.LENGTH_SHORT).show();
        }
    }

}
