/*
 * Bridges the mesh library and the GATT manager by registering itself as the callback target of
 * both in the constructor, so every event of the app's mesh session passes through this one
 * object. Outgoing traffic runs from MeshManagerApi.createMeshPdu to onMeshPduCreated to
 * BleMeshManager.sendPdu. Incoming traffic runs from onDataReceived to handleNotifications to
 * onMeshMessageReceived, where a message is either consumed by the proxy-filter and new-node logic
 * or republished. Link events move a small state machine over mDevice, mConnectToMeshNetwork and
 * mNodeToConfigure. Those three decide whether a ready link gets a proxy filter, whether readiness
 * is announced, and whether a lost link ends a configuration run.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.ble.BleMeshManagerCallbacks;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshManagerApi;
import no.nordicsemi.android.meshprovisioner.MeshManagerCallbacks;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.MeshProvisioningStatusCallbacks;
import no.nordicsemi.android.meshprovisioner.MeshStatusCallbacks;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningState;
import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelAppBind;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelAppStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNetworkTransmitSet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNetworkTransmitStatus;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.meshprovisioner.transport.ProxyConfigSetFilterType;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * The app's single link between the mesh network (MeshManagerApi) and the GATT link
 * (BleMeshManager), and the holder of all state the view models share.
 * <ul>
 * <li>PDUs MeshManagerApi creates are written to the device; notifications from the device go to
 * MeshManagerApi.handleNotifications.</li>
 * <li>When the link to a proxy node is ready, the proxy filter is set; the proxy answers with a
 * filter status from its own unicast address, which becomes the connected device's unicast
 * address. Only then is the connected device posted and isConnectedToProxy set to true.</li>
 * <li>Filter statuses stay here (so do the statuses of a new node's configuration, below); every
 * other received message is posted to getMeshMessage().</li>
 * <li>A newly provisioned node is configured here: the repository reconnects to it as a proxy
 * (isReconnecting stays true meanwhile), then sends it, each after the previous status, a
 * Composition Data Get, an AppKey Add (app key 0), a Model App Bind of app key 0 for each of its
 * vendor models and a Network Transmit Set. Their statuses stay here and set the flags read by
 * isCompositionDataReceived(), isAppKeyAddCompleted() and isNetworkRetransmitSetCompleted(); an
 * error status ends the configuration where it is.</li>
 * </ul>
 * All LiveData values are set on the main thread: BLE callbacks arrive there, and callbacks from
 * any other thread are moved there first.
 */
public class NrfMeshRepository implements MeshManagerCallbacks, MeshStatusCallbacks,
        MeshProvisioningStatusCallbacks, BleMeshManagerCallbacks {

    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = NrfMeshRepository.class.getSimpleName();
    /** Network transmit state given to a new node: 3 transmissions (count 2), 20 ms apart (steps 1). */
    private static final int NETWORK_TRANSMIT_COUNT = 2;
    private static final int NETWORK_INTERVAL_STEPS = 1;

    /**
     * Builds and parses mesh PDUs and holds the stored network; every outgoing message starts as a
     * createMeshPdu call on it.
     */
    private final MeshManagerApi mMeshManagerApi;
    /**
     * The GATT side; only connect, disconnect, sendPdu, readRssi, getMtu and
     * isProvisioningComplete are used here.
     */
    private final BleMeshManager mBleMeshManager;
    /**
     * Bound to the main looper so posted work runs where LiveData.setValue is allowed; used by
     * onMainThread and by the always-posted send notification.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // The link
    private final MutableLiveData<String> mConnectionState = new MutableLiveData<>();
    /**
     * Set true in onDeviceConnected and false in linkGone; it stays null until the first link
     * event.
     */
    private final MutableLiveData<Boolean> mIsConnected = new MutableLiveData<>();
    private final MutableLiveData<Void> mOnDeviceReady = new MutableLiveData<>();
    /**
     * Written only by disconnect_noclear, onProvisioningCompleted, onDeviceReady and
     * stopReconnecting.
     */
    private final MutableLiveData<Boolean> mIsReconnecting = new MutableLiveData<>();
    /**
     * True only after a filter status arrived while mDevice was set, and reset by linkGone.
     * linkGone also reads it to tell a lost proxy link from the expected drop of a provisioning
     * link.
     */
    private final MutableLiveData<Boolean> mIsConnectedToProxy = new MutableLiveData<>();
    /**
     * Holds the same object as mDevice once the filter status has set its unicast address;
     * readRssi checks it to decide whether there is a link to measure.
     */
    private final MutableLiveData<ExtendedBluetoothDevice> mConnectedMeshNode = new MutableLiveData<>();
    /**
     * Written only by the readRssi callback.
     */
    private final MutableLiveData<ExtendedBluetoothDevice> mExtendedBluetoothDevice = new MutableLiveData<>();
    /**
     * The device of the last connect(); the proxy's filter status gives it its unicast address.
     */
    private ExtendedBluetoothDevice mDevice;
    /**
     * Chosen at each connect() and forced true when a freshly provisioned node is reconnected;
     * onDeviceReady reads it to decide whether to set the proxy filter.
     */
    private boolean mConnectToMeshNetwork;

    // The network
    private final MeshNetworkLiveData mMeshNetworkLiveData = new MeshNetworkLiveData();
    /**
     * Replaced with a copy on each load or update and never handed the network's own list.
     */
    private final MutableLiveData<List<ProvisionedMeshNode>> mProvisionedNodes = new MutableLiveData<>();
    private final MutableLiveData<List<Group>> mGroups = new MutableLiveData<>();
    /**
     * Taken from the stored network when it loads and changed by setSelectedProvisioner; network
     * updates do not overwrite it.
     */
    private final MutableLiveData<Provisioner> mSelectedProvisioner = new MutableLiveData<>();
    /**
     * Holds the Group object found by address in setSelectedGroup; loadNetwork does not refresh
     * it.
     */
    private final MutableLiveData<Group> mSelectedGroup = new MutableLiveData<>();

    // What the screens work on
    private final MutableLiveData<ProvisionedMeshNode> mSelectedMeshNode = new MutableLiveData<>();
    /**
     * Re-read from the selected node in loadNetwork, matched by element address.
     */
    private final MutableLiveData<Element> mSelectedElement = new MutableLiveData<>();
    /**
     * Re-read in loadNetwork from the refreshed element, matched by model id.
     */
    private final MutableLiveData<MeshModel> mSelectedModel = new MutableLiveData<>();
    /**
     * Kept in step by setSelectedElement, but it can also be set on its own, so it may name an
     * address with no selected element.
     */
    private final MutableLiveData<Integer> mSelectedElementAddress = new MutableLiveData<>();

    // Messages
    private final MutableLiveData<MeshMessage> mMeshMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsSendMessage = new MutableLiveData<>();
    private final SingleLiveEvent<TransactionStatus> mTransactionStatus = new SingleLiveEvent<>();

    // Provisioning
    private final MutableLiveData<UnprovisionedMeshNode> mUnprovisionedMeshNode = new MutableLiveData<>();
    private final MutableLiveData<ProvisionedMeshNode> mProvisionedMeshNode = new MutableLiveData<>();
    private final SingleLiveEvent<byte[]> mProvisioningFailed = new SingleLiveEvent<>();

    // Configuration of the node a provisioning run has just produced
    /**
     * The node being configured, from provisioning complete until its configuration ends; null
     * otherwise.
     */
    private ProvisionedMeshNode mNodeToConfigure;
    /**
     * Reset to false when a node is provisioned. Each is set by its own status in
     * onConfigurationStatus and is never cleared when a run ends early.
     */
    private boolean mIsCompositionDataReceived;
    private boolean mIsAppKeyAddCompleted;
    private boolean mIsNetworkRetransmitSetCompleted;
    /** The app key bindings of its vendor models still to be sent, in order. */
    private final List<ConfigModelAppBind> mBindsToSend = new ArrayList<>();

    /**
     * Registers the three library callback sets and the GATT callbacks before loading the network,
     * so the load's report through onNetworkLoaded has this object to reach.
     */
    public NrfMeshRepository(final MeshManagerApi meshManagerApi, final BleMeshManager bleMeshManager) {
        mMeshManagerApi = meshManagerApi;
        mMeshManagerApi.setMeshManagerCallbacks(this);
        mMeshManagerApi.setMeshStatusCallbacks(this);
        mMeshManagerApi.setProvisioningStatusCallbacks(this);

        mBleMeshManager = bleMeshManager;
        mBleMeshManager.setGattCallbacks(this);

        // Reports back through onNetworkLoaded.
        mMeshManagerApi.loadMeshNetwork();
    }

    /**
     * On the main thread the action runs at once, keeping its place in the caller's sequence. From
     * any other thread it is posted and runs after whatever the main queue already holds.
     */
    private void onMainThread(final Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Accessors                                                                                */
    /* ---------------------------------------------------------------------------------------- */

    public MeshManagerApi getMeshManagerApi() {
        return mMeshManagerApi;
    }

    public BleMeshManager getBleMeshManager() {
        return mBleMeshManager;
    }

    /**
     * A short text for the state of the link, for display or logging.
     */
    public LiveData<String> getConnectionState() {
        return mConnectionState;
    }

    /**
     * True while a GATT link exists (before it is ready), false once it is gone.
     */
    public LiveData<Boolean> isConnected() {
        return mIsConnected;
    }

    /**
     * Set (with no value) each time a link becomes ready, except the repository's own link to a
     * node it configures after provisioning.
     */
    public LiveData<Void> isDeviceReady() {
        return mOnDeviceReady;
    }

    /**
     * True from disconnect_noclear() until the next link is ready (or disconnect()), and from
     * provisioning complete until the new node's configuration ends.
     */
    public LiveData<Boolean> isReconnecting() {
        return mIsReconnecting;
    }

    public LiveData<Boolean> isConnectedToProxy() {
        return mIsConnectedToProxy;
    }

    /**
     * The proxy device the app is connected to, with its unicast address; null when none.
     */
    public LiveData<ExtendedBluetoothDevice> getConnectedMeshNode() {
        return mConnectedMeshNode;
    }

    /**
     * The connected device, posted again after each readRssi() with its fresh RSSI.
     */
    public LiveData<ExtendedBluetoothDevice> getExtendedBluetoothDeviceLiveData() {
        return mExtendedBluetoothDevice;
    }

    public MeshNetworkLiveData getMeshNetworkLiveData() {
        return mMeshNetworkLiveData;
    }

    /**
     * The network's nodes; each value is a new list, so callers may sort it.
     */
    public LiveData<List<ProvisionedMeshNode>> getNodes() {
        return mProvisionedNodes;
    }

    /**
     * The network's groups; each value is a new list, so callers may sort it.
     */
    public LiveData<List<Group>> getGroups() {
        return mGroups;
    }

    public LiveData<Provisioner> getSelectedProvisioner() {
        return mSelectedProvisioner;
    }

    public void setSelectedProvisioner(final Provisioner provisioner) {
        mSelectedProvisioner.setValue(provisioner);
    }

    public LiveData<Group> getSelectedGroup() {
        return mSelectedGroup;
    }

    /**
     * Selects the network's group with this address (null if there is none).
     */
    public void setSelectedGroup(final int address) {
        // Linear scan in which the first group with an equal address wins. Example: with groups at
        // 0xC000 and 0xC001, address 0xC002 matches nothing and the selection is set to null,
        // clearing any earlier group; having no network loaded also gives null.
        Group selected = null;
        final MeshNetwork network = mMeshNetworkLiveData.getMeshNetwork();
        if (network != null) {
            for (Group group : network.getGroups()) {
                if (group.getAddress() == address) {
                    selected = group;
                    break;
                }
            }
        }
        mSelectedGroup.setValue(selected);
    }

    public LiveData<ProvisionedMeshNode> getSelectedMeshNode() {
        return mSelectedMeshNode;
    }

    public void setSelectedMeshNode(final ProvisionedMeshNode node) {
        mSelectedMeshNode.setValue(node);
    }

    public LiveData<Element> getSelectedElement() {
        return mSelectedElement;
    }

    /**
     * Selects the element and makes its address the selected element address.
     */
    public void setSelectedElement(final Element element) {
        mSelectedElement.setValue(element);
        // A null element clears the selected element but leaves the selected element address as it
        // was.
        if (element != null) {
            mSelectedElementAddress.setValue(element.getElementAddress());
        }
    }

    public LiveData<MeshModel> getSelectedModel() {
        return mSelectedModel;
    }

    public void setSelectedModel(final MeshModel model) {
        mSelectedModel.setValue(model);
    }

    public LiveData<Integer> getSelectedElementAddress() {
        return mSelectedElementAddress;
    }

    public void setSelectedElementAddress(final int address) {
        mSelectedElementAddress.setValue(address);
    }

    /**
     * Every message received from the network, except the proxy's filter statuses and the
     * statuses of a new node's configuration.
     */
    public LiveData<MeshMessage> getMeshMessageLiveData() {
        return mMeshMessage;
    }

    /**
     * Turns true each time a message has been handed to the link, and back to false right after,
     * so an observer that subscribes later does not take an old send for a new one.
     */
    public LiveData<Boolean> isSendMessage() {
        return mIsSendMessage;
    }

    /**
     * Each failed transaction, delivered once.
     */
    public LiveData<TransactionStatus> getTransactionStatus() {
        return mTransactionStatus;
    }

    /**
     * The device being provisioned, posted once its capabilities are known (null again once
     * provisioning has completed or failed).
     */
    public LiveData<UnprovisionedMeshNode> getUnprovisionedMeshNode() {
        return mUnprovisionedMeshNode;
    }

    /**
     * The node a provisioning run has just produced.
     */
    public LiveData<ProvisionedMeshNode> getProvisionedMeshNode() {
        return mProvisionedMeshNode;
    }

    /**
     * Fires once each time the device answers provisioning with Failed (value: the Failed PDU).
     */
    public LiveData<byte[]> getProvisioningFailed() {
        return mProvisioningFailed;
    }

    /**
     * The steps of the configuration of the last provisioned node: each is true once the node
     * answered it with success.
     */
    public boolean isCompositionDataReceived() {
        return mIsCompositionDataReceived;
    }

    public boolean isAppKeyAddCompleted() {
        return mIsAppKeyAddCompleted;
    }

    public boolean isNetworkRetransmitSetCompleted() {
        return mIsNetworkRetransmitSetCompleted;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Actions                                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Connects to the device (no auto-connect, no retry). With connectToNetwork the device is
     * expected to be a proxy node: once the link is ready the proxy filter is set, which leads to
     * isConnectedToProxy. Without it (provisioning) the link is only made ready.
     */
    public void connect(final Context context, final ExtendedBluetoothDevice device, final boolean connectToNetwork) {
        // Remembered for the filter status, which sets its unicast address, and for
        // onProvisioningCompleted, which reads its MAC and reconnects to it.
        mDevice = device;
        mConnectToMeshNetwork = connectToNetwork;
        // Falls back to the MAC address when the device has no name.
        mMeshNetworkLiveData.setNodeName(device.getName() != null ? device.getName() : device.getAddress());
        // Provisioning results from an earlier device are cleared, so the new link starts without
        // them.
        mUnprovisionedMeshNode.setValue(null);
        mProvisionedMeshNode.setValue(null);
        mConnectionState.setValue("Connecting…");
        // Only failure is handled here: stopReconnecting clears any reconnecting state left by
        // disconnect_noclear or by provisioning, so isReconnecting does not stay true after a
        // failed attempt.
        mBleMeshManager.connect(device.getDevice())
                .useAutoConnect(false)
                .fail((bluetoothDevice, status) -> {
                    Log.e(TAG, "Connection to " + bluetoothDevice.getAddress() + " failed: " + status);
                    stopReconnecting();
                })
                .enqueue();
    }

    /**
     * Drops the link and clears the state that goes with it: the connected device, the
     * provisioning state and the selected node, element, model and element address.
     */
    public void disconnect() {
        // With mDevice null, a filter status that still arrives for the old link is ignored
        // instead of publishing a proxy connection.
        mDevice = null;
        mConnectedMeshNode.setValue(null);
        mUnprovisionedMeshNode.setValue(null);
        mProvisionedMeshNode.setValue(null);
        mSelectedMeshNode.setValue(null);
        mSelectedElement.setValue(null);
        mSelectedModel.setValue(null);
        mSelectedElementAddress.setValue(null);
        // Also ends any new-node configuration, so later statuses from that node are no longer
        // taken as configuration steps.
        stopReconnecting();
        mBleMeshManager.disconnect().enqueue();
    }

    /**
     * Drops the link only, before connecting again: the selected node, element, model and element
     * address stay as they are, so the screens keep working on them over the new link.
     * isReconnecting is true until the next link is ready.
     */
    public void disconnect_noclear() {
        // Set before the disconnect is queued, so observers see reconnecting before the link-loss
        // callback publishes the dropped link.
        mIsReconnecting.setValue(true);
        mBleMeshManager.disconnect().enqueue();
    }

    /**
     * Reconnecting is over, and so is the configuration of a new node, if one was running (its
     * flags stay as they are).
     */
    private void stopReconnecting() {
        // Once the node and the queue are cleared, onMeshMessageReceived posts further statuses
        // from that node to the message LiveData instead of continuing the sequence.
        mNodeToConfigure = null;
        mBindsToSend.clear();
        mIsReconnecting.setValue(false);
    }

    /**
     * Starts provisioning the connected unprovisioned device: sends the invite for its device UUID
     * (from its Provisioning service data). Its capabilities come back on getUnprovisionedMeshNode().
     */
    public void identifyNode(final ExtendedBluetoothDevice device) {
        // The library parses the UUID from the device's service data; the capabilities reply
        // arrives in onProvisioningStateChanged.
        mMeshManagerApi.identifyNode(mMeshManagerApi.getDeviceUuid(device.getServiceData()));
    }

    /**
     * Reads the RSSI of the proxy link and posts the connected device with it on
     * getExtendedBluetoothDeviceLiveData(). Does nothing without a proxy connection.
     */
    public void readRssi() {
        // The device is captured now, so the RSSI lands on this object even if the link changes
        // before the read completes.
        final ExtendedBluetoothDevice device = mConnectedMeshNode.getValue();
        if (device == null) {
            return;
        }
        mBleMeshManager.readRssi()
                .with((bluetoothDevice, rssi) -> onMainThread(() -> {
                    device.setRssi(rssi);
                    // The same object is set again; LiveData still notifies observers even though
                    // the reference is unchanged.
                    mExtendedBluetoothDevice.setValue(device);
                }))
                .enqueue();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Network helpers                                                                          */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Publishes the network and fresh copies of its node and group lists, and re-reads the
     * selected node (null if the node is gone), element and model from it.
     */
    private void loadNetwork(final MeshNetwork network) {
        // The network LiveData is refreshed before the node and group lists are replaced.
        mMeshNetworkLiveData.loadNetworkInformation(network);
        mProvisionedNodes.setValue(new ArrayList<>(network.getNodes()));
        mGroups.setValue(new ArrayList<>(network.getGroups()));

        // The selection is matched by unicast address, not by identity, so it is found again even
        // when the update brings a different node object.
        final ProvisionedMeshNode selected = mSelectedMeshNode.getValue();
        if (selected != null) {
            ProvisionedMeshNode current = null;
            for (ProvisionedMeshNode node : network.getNodes()) {
                if (node.getUnicastAddress() == selected.getUnicastAddress()) {
                    current = node;
                    break;
                }
            }
            // Example: if the selected node at 0x0005 is gone from the network, current is null
            // and the selection becomes null; the element and model selections are left untouched
            // because currentElement is then null.
            mSelectedMeshNode.setValue(current);
            // The selected element and model are re-read from the node too, so that their
            // observers see what a status changed (e.g. a model's subscriptions).
            final Element element = mSelectedElement.getValue();
            final MeshModel model = mSelectedModel.getValue();
            // The elements map is keyed by element address; a missing element leaves both the
            // element and the model selections as they were.
            final Element currentElement = current == null || element == null ? null : current.getElements().get(element.getElementAddress());
            if (currentElement != null) {
                setSelectedElement(currentElement);
                // A model no longer on the element leaves the old model object selected.
                if (model != null && currentElement.getMeshModels().get(model.getModelId()) != null)
                    mSelectedModel.setValue(currentElement.getMeshModels().get(model.getModelId()));
            }
        }
    }

    /**
     * Asks the connected proxy to forward only messages addressed to us (an empty inclusion list
     * plus the proxy client's own address). The proxy answers with a filter status.
     */
    private void setProxyFilter() {
        // A failure is only logged: no filter status will come, so isConnectedToProxy stays false
        // for this link.
        try {
            mMeshManagerApi.createMeshPdu(MeshAddress.UNASSIGNED_ADDRESS,
                    new ProxyConfigSetFilterType(ProxyConfigSetFilterType.INCLUSION_LIST));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Cannot set the proxy filter: " + e.getMessage());
        }
    }

    /**
     * Sends a configuration message to the node being configured; a message that cannot be sent
     * ends the configuration.
     */
    private void configureNode(final MeshMessage message) {
        // Reached only while a node is being configured; that node's unicast address is the
        // destination of every step.
        try {
            mMeshManagerApi.createMeshPdu(mNodeToConfigure.getUnicastAddress(), message);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Cannot configure the new node: " + e.getMessage());
            // Flags of steps already answered keep their values, so the accessors still show how
            // far the run got.
            stopReconnecting();
        }
    }

    /**
     * Sends the next app key binding; once every vendor model is bound, the Network Transmit Set.
     */
    private void bindNextModel() {
        // Bindings are taken from the front of the queue, so they go out in the order queued. The
        // Network Transmit Set goes out only once the queue is empty, or at once when the node has
        // no vendor models.
        configureNode(mBindsToSend.isEmpty()
                ? new ConfigNetworkTransmitSet(NETWORK_TRANSMIT_COUNT, NETWORK_INTERVAL_STEPS)
                : mBindsToSend.remove(0));
    }

    /**
     * A status of the node being configured: a successful one sends the next step, the last one
     * or an error ends the configuration. Returns false for a message that answers no step.
     */
    private boolean onConfigurationStatus(final MeshMessage meshMessage) {
        // Any Composition Data Status from the node counts as received. The AppKey Add then pairs
        // getNetKey(0) with getAppKey(0) of the library's current network.
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            mIsCompositionDataReceived = true;
            final MeshNetwork network = mMeshManagerApi.getMeshNetwork();
            configureNode(new ConfigAppKeyAdd(network.getNetKey(0), network.getAppKey(0)));
        } else if (meshMessage instanceof ConfigAppKeyStatus) {
            // The flag holds the reported result, so a failed AppKey Add leaves
            // isAppKeyAddCompleted false and ends the run.
            mIsAppKeyAddCompleted = ((ConfigAppKeyStatus) meshMessage).isSuccessful();
            if (mIsAppKeyAddCompleted) {
                // The vendor messages to the node are sent with the app key bound to its vendor model.
                final int appKeyIndex = mMeshManagerApi.getMeshNetwork().getAppKey(0).getKeyIndex();
                // Example: a node whose element 0x0010 has one vendor model and whose element
                // 0x0011 has two queues three bindings. Each successful Model App Status sends the
                // next one, and success on the third sends the Network Transmit Set.
                for (Element element : mNodeToConfigure.getElements().values()) {
                    for (MeshModel model : element.getMeshModels().values()) {
                        if (model instanceof VendorModel)
                            mBindsToSend.add(new ConfigModelAppBind(element.getElementAddress(), model.getModelId(), appKeyIndex));
                    }
                }
                bindNextModel();
            } else {
                stopReconnecting();
            }
        } else if (meshMessage instanceof ConfigModelAppStatus) {
            // Any failed binding ends the run, and stopReconnecting drops the bindings still
            // queued.
            if (((ConfigModelAppStatus) meshMessage).isSuccessful()) {
                bindNextModel();
            } else {
                stopReconnecting();
            }
        } else if (meshMessage instanceof ConfigNetworkTransmitStatus) {
            // The final step: any Network Transmit Status from the node marks it done and ends the
            // run.
            mIsNetworkRetransmitSetCompleted = true;
            stopReconnecting();
        } else {
            // Other messages from the node fall through to the message LiveData in the caller.
            return false;
        }
        return true;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* MeshManagerCallbacks                                                                     */
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public void onNetworkLoaded(final MeshNetwork meshNetwork) {
        // Only the initial load takes the selected provisioner from the stored network; later
        // updates keep the current choice.
        onMainThread(() -> {
            loadNetwork(meshNetwork);
            mSelectedProvisioner.setValue(meshNetwork.getSelectedProvisioner());
        });
    }

    @Override
    public void onNetworkUpdated(final MeshNetwork meshNetwork) {
        // Updates refresh the same lists and selections as the initial load.
        onMainThread(() -> loadNetwork(meshNetwork));
    }

    @Override
    public void onNetworkLoadFailed(final String error) {
        // Only logged: no LiveData changes, so observers keep their earlier or null values.
        Log.e(TAG, "Mesh network load failed: " + error);
    }

    @Override
    public void sendProvisioningPdu(final UnprovisionedMeshNode meshNode, final byte[] pdu) {
        // Provisioning PDUs take the same GATT write path as mesh PDUs; the node argument is not
        // needed for it.
        onMainThread(() -> mBleMeshManager.sendPdu(pdu));
    }

    @Override
    public void onMeshPduCreated(final byte[] pdu) {
        onMainThread(() -> mBleMeshManager.sendPdu(pdu));
    }

    @Override
    public int getMtu() {
        // A return value cannot be posted, so this runs on the caller's thread and reads the
        // link's MTU directly.
        return mBleMeshManager.getMtu();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* MeshStatusCallbacks                                                                      */
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public void onTransactionFailed(final int dst, final boolean hasIncompleteTimerExpired) {
        // Only whether the incomplete timer expired is kept; the destination is dropped.
        onMainThread(() -> mTransactionStatus.setValue(new TransactionStatus(hasIncompleteTimerExpired)));
    }

    @Override
    public void onMeshMessageProcessed(final int dst, final MeshMessage meshMessage) {
        // The proxy filter is the repository's own business, not a send of the screens.
        if (meshMessage instanceof ProxyConfigSetFilterType) {
            return;
        }
        // Posted, never run at once: createMeshPdu calls this before it returns, and the page that
        // sent arms its progress bar and "sending" button only then, so observers must come after.
        mMainHandler.post(() -> {
            mIsSendMessage.setValue(true);
            mIsSendMessage.setValue(false);
        });
    }

    @Override
    public void onMeshMessageReceived(final int src, final MeshMessage meshMessage) {
        onMainThread(() -> {
            // The filter status is checked first, so it never reaches the configuration logic or
            // the message LiveData.
            if (meshMessage instanceof ProxyConfigFilterStatus) {
                // Sent by the proxy from its own unicast address.
                final ExtendedBluetoothDevice device = mDevice;
                if (device != null) {
                    // setUnicaseAddress stores src on the mDevice object, the same object then
                    // posted as the connected node.
                    device.setUnicaseAddress(src);
                    mConnectedMeshNode.setValue(device);
                    mIsConnectedToProxy.setValue(true);
                    // During a new-node run this status shows the reconnection reached the proxy,
                    // so the first configuration step is sent only now.
                    if (mNodeToConfigure != null) {
                        configureNode(new ConfigCompositionDataGet());
                    }
                }
                return;
            }
            // Consumed only when all three hold: a run is active, the sender is that node's
            // unicast address, and the message answers a step. A status from any other node during
            // a run is posted as usual.
            if (mNodeToConfigure != null && src == mNodeToConfigure.getUnicastAddress() && onConfigurationStatus(meshMessage)) {
                return;
            }
            mMeshMessage.setValue(meshMessage);
        });
    }

    /* ---------------------------------------------------------------------------------------- */
    /* MeshProvisioningStatusCallbacks                                                          */
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public void onProvisioningStateChanged(final UnprovisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        onMainThread(() -> {
            // Only the capabilities step is published; other state changes are ignored here.
            if (state == ProvisioningState.States.PROVISIONING_CAPABILITIES) {
                mUnprovisionedMeshNode.setValue(meshNode);
            }
        });
    }

    @Override
    public void onProvisioningFailed(final UnprovisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        // Logged on the calling thread; the LiveData changes are moved to the main thread.
        Log.e(TAG, "Provisioning failed in state " + state);
        onMainThread(() -> {
            // Clearing the device first lets observers treat the failure as the end of that
            // device's provisioning.
            mUnprovisionedMeshNode.setValue(null);
            mProvisioningFailed.setValue(data);
        });
    }

    @Override
    public void onProvisioningCompleted(final ProvisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        onMainThread(() -> {
            // The device is no longer being provisioned (a later scanner must not start over with it).
            mUnprovisionedMeshNode.setValue(null);
            // The node carries the MAC of the device it was provisioned from; updateNode saves it
            // and publishes the network with the node.
            meshNode.setMac(mDevice.getAddress());
            mMeshManagerApi.updateNode(meshNode);
            mProvisionedMeshNode.setValue(meshNode);
            // The device leaves the provisioning link and comes back as a proxy node: the
            // repository reconnects to it and, once the proxy filter gave its address, configures it.
            mNodeToConfigure = meshNode;
            // Flags from any earlier run are reset, so the accessors report only this node's
            // steps.
            mIsCompositionDataReceived = false;
            mIsAppKeyAddCompleted = false;
            mIsNetworkRetransmitSetCompleted = false;
            mIsReconnecting.setValue(true);
            // Forces the proxy filter on the next ready link, even though the original connect()
            // was for provisioning.
            mConnectToMeshNetwork = true;
            // The disconnect is queued ahead of the connect. The linkGone it triggers does not end
            // the run, because isConnectedToProxy is false on a provisioning link.
            mBleMeshManager.disconnect().enqueue();
            mBleMeshManager.connect(mDevice.getDevice())
                    .useAutoConnect(false)
                    .fail((bluetoothDevice, status) -> {
                        Log.e(TAG, "Reconnection to " + bluetoothDevice.getAddress() + " failed: " + status);
                        // A failed reconnection ends the run with all three flags still false.
                        stopReconnecting();
                    })
                    .enqueue();
        });
    }

    /* ---------------------------------------------------------------------------------------- */
    /* BleMeshManagerCallbacks                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public void onDataReceived(final BluetoothDevice bluetoothDevice, final int mtu, final byte[] pdu) {
        // Incoming bytes go to the library on the thread that delivered them; whatever it decodes
        // comes back through the status callbacks, which move to the main thread themselves.
        mMeshManagerApi.handleNotifications(mtu, pdu);
    }

    @Override
    public void onDataSent(final BluetoothDevice device, final int mtu, final byte[] pdu) {
        // Verbose log only; no state changes on a completed write.
        Log.v(TAG, "PDU of " + pdu.length + " bytes written to " + device.getAddress());
    }

    @Override
    public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
        mConnectionState.setValue("Connecting…");
    }

    @Override
    public void onDeviceConnected(@NonNull final BluetoothDevice device) {
        // Set before services are discovered, so isConnected turns true earlier than the
        // device-ready event.
        mIsConnected.setValue(true);
        mConnectionState.setValue("Discovering services…");
    }

    @Override
    public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
        mConnectionState.setValue("Disconnecting…");
    }

    @Override
    public void onDeviceDisconnected(@NonNull final BluetoothDevice device) {
        // An orderly disconnect and a link loss are handled the same way.
        linkGone();
    }

    @Override
    public void onLinkLossOccurred(@NonNull final BluetoothDevice device) {
        // Same handling as an orderly disconnect.
        linkGone();
    }

    /**
     * The link is gone: no connected proxy any more. mDevice is kept, since a connect() to the next
     * device may already be queued behind this disconnection.
     */
    private void linkGone() {
        // The proxy link to a node being configured is lost: no status will come any more.
        if (mNodeToConfigure != null && Boolean.TRUE.equals(mIsConnectedToProxy.getValue())) {
            stopReconnecting();
        }
        // An empty text, not null, marks that there is no link.
        mConnectionState.setValue("");
        mIsConnected.setValue(false);
        // The connected node and the proxy flag are cleared together, so readRssi does nothing
        // until a new filter status arrives.
        mConnectedMeshNode.setValue(null);
        mIsConnectedToProxy.setValue(false);
    }

    @Override
    public void onServicesDiscovered(@NonNull final BluetoothDevice device, final boolean optionalServicesFound) {
        mConnectionState.setValue("Initializing…");
    }

    @Override
    public void onDeviceReady(@NonNull final BluetoothDevice device) {
        mConnectionState.setValue("Ready");
        // Needs both the flag and the manager's isProvisioningComplete; on a provisioning link no
        // filter is set and no proxy connection is published.
        if (mConnectToMeshNetwork && mBleMeshManager.isProvisioningComplete()) {
            setProxyFilter();
        }
        // The link to a node being configured is the repository's own: reconnecting lasts until
        // the configuration ends, and the scanner must not take the link for a device to identify.
        if (mNodeToConfigure == null) {
            mIsReconnecting.setValue(false);
            // setValue(null) still notifies observers, and that notification is all this event
            // carries.
            mOnDeviceReady.setValue(null);
        }
    }

    @Override
    public void onBondingRequired(@NonNull final BluetoothDevice device) {
        // Mesh links are not bonded.
    }

    @Override
    public void onBonded(@NonNull final BluetoothDevice device) {
        // Mesh links are not bonded.
    }

    @Override
    public void onBondingFailed(@NonNull final BluetoothDevice device) {
        // Mesh links are not bonded.
    }

    @Override
    public void onError(@NonNull final BluetoothDevice device, @NonNull final String message, final int errorCode) {
        // Errors are only logged; the link state is left to the connection callbacks.
        Log.e(TAG, message + " (" + errorCode + ")");
    }

    @Override
    public void onDeviceNotSupported(@NonNull final BluetoothDevice device) {
        Log.e(TAG, device.getAddress() + " has no mesh proxy or provisioning service");
        // A device without the expected services cannot complete a reconnection, so any
        // reconnecting state and any new-node run end here.
        stopReconnecting();
    }
}
