/*
 * Group-control view model holding a queue of outgoing mesh messages and two connection flags,
 * while forwarding group, device, provisioner and key-state queries to the NrfMeshRepository from
 * BaseViewModel. Construction registers the ScannerRepository's broadcast receivers and onCleared
 * unregisters them and empties the queue, tying the receivers to the view model's lifetime.
 * Callers fill and read the queue through getMessageQueue and drop its head with removeMessage.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;

public class GroupControlsViewModel extends BaseViewModel {

	private Queue<MeshMessage> messageQueue = new LinkedList<>();

	private final String TAG = GroupControlsViewModel.class.getSimpleName();

	private final ScannerRepository mScannerRepository;

	private final SingleLiveEvent<Boolean> isSending = new SingleLiveEvent<>();

	@Inject
	GroupControlsViewModel(final NrfMeshRepository nrfMeshRepository, final ScannerRepository scannerRepository) {
		super(nrfMeshRepository);

		Log.e(TAG, "GroupControlsViewModel 初始化 创建新的 mScannerLiveData");

		mScannerRepository = scannerRepository;
		mScannerRepository.registerBroadcastReceivers();
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		Log.e(TAG, "onCleared");

	    mScannerRepository.unregisterBroadcastReceivers();
		messageQueue.clear();
	}

	/**
	 * Hands out the live queue, so additions and removals by callers change this view model's
	 * state directly.
	 */
	public Queue<MeshMessage> getMessageQueue() {
		return messageQueue;
	}

	/**
	 * Removes only when something is queued, since Queue.remove throws NoSuchElementException on
	 * an empty queue.
	 */
	public void removeMessage() {
		if (!messageQueue.isEmpty()) {
			messageQueue.remove();
		}
	}

	/**
	 * Both flags start false and change only through their setters, so callers own their meaning
	 * and timing.
	 */
	private boolean mIsConnecting = false;
	private boolean mIsClickConnecting = false;

	public boolean isConnecting() {
		return mIsConnecting;
	}

	public void setIsConnecting(boolean isConnecting) {
		this.mIsConnecting = isConnecting;
	}

	public void setIsClickConnecting(boolean isClickConnecting) {
		this.mIsClickConnecting = isClickConnecting;
	}


	public boolean isClickConnecting() {
		return mIsClickConnecting;
	}

	public boolean isActivityVisibile() {
		return isActivityVisibile;           // from BaseViewModel
	}

	public LiveData<Group> getSelectedGroup() {
		return mNrfMeshRepository.getSelectedGroup();   // 从 NrfMeshRepository 获取所选组
	}

	/**
	 * Returns the scanner repository
	 */
	public ScannerRepository getScannerRepository() {
		return mScannerRepository;
	}


	/**
	 * Returns live data from the repository
	 */
	public LiveData<ExtendedBluetoothDevice> getExtendedBluetoothDeviceLiveData() {
		return mNrfMeshRepository.getExtendedBluetoothDeviceLiveData();
	}

	// 获取连接的节点
	public LiveData<ExtendedBluetoothDevice> getConnectedMeshNode() {
		return mNrfMeshRepository.getConnectedMeshNode();
	}

	/**
	 * Select and save provisioner that will be used for provisioning and configuration.
	 * @param provisioner selected provisioner.
	 */
	public void setSelectedProvisioner(final Provisioner provisioner) {
		// Passes the choice to the repository, which holds it, so getSelectedProvisioner reads it
		// back from there.
		mNrfMeshRepository.setSelectedProvisioner(provisioner);
	}

	/**
	 * Returns true if app key add has completed successfully
	 */
	public boolean isAppKeyAddCompleted() {
		return mNrfMeshRepository.isAppKeyAddCompleted();
	}

	public boolean isNetworkRetransmitSetCompleted() {
		return mNrfMeshRepository.isNetworkRetransmitSetCompleted();
	}

	public void onReadRssi() {
		mNrfMeshRepository.readRssi();
	}

	public LiveData<Provisioner> getSelectedProvisioner() {
		return mNrfMeshRepository.getSelectedProvisioner();
	}


}
