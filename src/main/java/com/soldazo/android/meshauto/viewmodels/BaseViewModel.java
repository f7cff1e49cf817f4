/*
 * Forwards almost every call to the injected NrfMeshRepository, so a subclass reads and changes
 * the same network, proxy connection, selected node, element, model and element address as other
 * view models holding that repository. The getters return the repository's LiveData objects
 * themselves, which screens observe, and the setters change that selection for all of them. Apart
 * from delegation it holds a per-instance queue of outgoing messages and a visibility flag. It
 * also offers navigation to the model and scanner screens, plus snackbar helpers that tie them to
 * the UI.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.ScannerActivity;
import com.soldazo.android.meshauto.device.DeviceConfigActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * Base of every view model of the app. The state lives in the single NrfMeshRepository, so all
 * view models see the same network, connection, selection and messages; each view model only
 * keeps its own message queue and visibility flag.
 */
public abstract class BaseViewModel extends ViewModel {

    /**
     * Set only in the constructor; every method that touches network or selection state goes
     * through it.
     */
    protected final NrfMeshRepository mNrfMeshRepository;

    /**
     * Whether the screen using this view model is between onStart and onStop.
     */
    protected boolean isActivityVisibile;

    /**
     * Lives as long as this view model, so queued messages survive a configuration change of the
     * screen but are dropped when the view model is cleared.
     */
    private final Queue<MeshMessage> mMessageQueue = new LinkedList<>();

    protected BaseViewModel(final NrfMeshRepository nrfMeshRepository) {
        mNrfMeshRepository = nrfMeshRepository;
    }

    public MeshManagerApi getMeshManagerApi() {
        return mNrfMeshRepository.getMeshManagerApi();
    }

    /**
     * The mesh network (its getMeshNetwork() is null until the network is loaded).
     */
    public MeshNetworkLiveData getNetworkLiveData() {
        return mNrfMeshRepository.getMeshNetworkLiveData();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodes() {
        return mNrfMeshRepository.getNodes();
    }

    /**
     * Every message received from the network (except the proxy's filter statuses).
     */
    public LiveData<MeshMessage> getMeshMessage() {
        return mNrfMeshRepository.getMeshMessageLiveData();
    }

    public LiveData<Boolean> isConnectedToProxy() {
        return mNrfMeshRepository.isConnectedToProxy();
    }

    /**
     * Turns true each time a message has been handed to the link.
     */
    public LiveData<Boolean> isSendMessage() {
        return mNrfMeshRepository.isSendMessage();
    }

    public LiveData<TransactionStatus> getTransactionStatus() {
        return mNrfMeshRepository.getTransactionStatus();
    }

    /**
     * Connects to the device; with connectToNetwork the app joins the network through it as proxy.
     */
    public void connect(final Context context, final ExtendedBluetoothDevice device, final boolean connectToNetwork) {
        mNrfMeshRepository.connect(context, device, connectToNetwork);
    }

    /**
     * Drops the link and clears the connection and selection state.
     */
    public void disconnect() {
        mNrfMeshRepository.disconnect();
    }

    /**
     * Drops the link but keeps the selected node, element and model, before connecting again.
     */
    public void disconnect_noclear() {
        mNrfMeshRepository.disconnect_noclear();
    }

    public LiveData<ProvisionedMeshNode> getSelectedMeshNode() {
        return mNrfMeshRepository.getSelectedMeshNode();
    }

    public void setSelectedMeshNode(final ProvisionedMeshNode node) {
        // Written into the repository, so any view model holding the same repository sees the new
        // node.
        mNrfMeshRepository.setSelectedMeshNode(node);
    }

    public LiveData<Element> getSelectedElement() {
        return mNrfMeshRepository.getSelectedElement();
    }

    public void setSelectedElement(final Element element) {
        mNrfMeshRepository.setSelectedElement(element);
    }

    public LiveData<MeshModel> getSelectedModel() {
        return mNrfMeshRepository.getSelectedModel();
    }

    public void setSelectedModel(final MeshModel model) {
        mNrfMeshRepository.setSelectedModel(model);
    }

    public LiveData<Integer> getSelectedElementAddress() {
        return mNrfMeshRepository.getSelectedElementAddress();
    }

    public void setSelectedElementAddress(final int address) {
        mNrfMeshRepository.setSelectedElementAddress(address);
    }

    /**
     * Messages waiting to be sent one after another; the screen peeks the head to send it and
     * removes it once answered.
     */
    public Queue<MeshMessage> getMessageQueue() {
        // Returns the queue itself, not a copy, so callers add messages to it directly; LinkedList
        // is not synchronized.
        return mMessageQueue;
    }

    /**
     * Removes the head of the message queue, if any.
     */
    public void removeMessage() {
        // The guard is needed because Queue.remove() throws NoSuchElementException on an empty
        // queue, for example when it is called a second time after a single reply.
        if (!mMessageQueue.isEmpty()) {
            mMessageQueue.remove();
        }
    }

    public boolean isActivityVisibile() {
        return isActivityVisibile;
    }

    public void setActivityVisible(final boolean visible) {
        // Nothing in this class reacts to the flag; it is only as accurate as the screen's calls
        // to this setter.
        isActivityVisibile = visible;
    }

    /**
     * Opens the model screen for the model (DeviceConfigActivity, the screen of this app's vendor
     * model), with the model selected.
     */
    public void navigateToModelActivity(final Activity activity, final MeshModel model) {
        // Selecting first means the repository already holds the model by the time the new screen
        // opens.
        mNrfMeshRepository.setSelectedModel(model);
        activity.startActivity(new Intent(activity, DeviceConfigActivity.class));
    }

    /**
     * Opens the scanner: for unprovisioned devices with startProvisioning, for proxy nodes
     * otherwise. With returnResult it is started for a result under requestCode.
     */
    public void navigateToScannerActivity(final Activity activity, final boolean returnResult,
                                          final int requestCode, final boolean startProvisioning) {
        final Intent intent = new Intent(activity, ScannerActivity.class);
        // The flag travels as a boolean extra under this literal key, so the scanner has to use
        // the same string to read it.
        intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", startProvisioning);
        if (returnResult) {
            // The result comes back to the caller's onActivityResult under requestCode; on the
            // plain path below, requestCode is not used.
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Shows a snackbar with the message on the given view (duration: a Snackbar length).
     */
    public void displaySnackBar(final Activity activity, final View container, final String message, final int duration) {
        // Snackbar.make walks up from container to find a suitable parent, so any view inside the
        // screen's layout works as the anchor.
        Snackbar.make(container, message, duration).show();
    }

    /**
     * Tells the user there is no connection to the network, with an action that opens the scanner
     * to connect to a proxy node.
     */
    public void displayDisconnectedSnackBar(final Activity activity, final View container) {
        // The action opens the scanner in proxy mode (startProvisioning false) with a plain start,
        // not for a result, so its requestCode of 0 is never used.
        Snackbar.make(container, activity.getString(R.string.disconnected_network_rationale), Snackbar.LENGTH_LONG)
                .setActionTextColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                .setAction(activity.getString(R.string.action_connect),
                        v -> navigateToScannerActivity(activity, false, 0, false))
                .show();
    }
}
