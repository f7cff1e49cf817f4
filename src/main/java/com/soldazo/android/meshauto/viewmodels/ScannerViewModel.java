/*
 * Owns a scanner repository for its whole life. The constructor registers the repository's
 * broadcast receivers, and onCleared stops any scan and unregisters them, so each registration is
 * undone once. The remaining getters expose the mesh repository's connection and provisioning
 * LiveData to the scanner screen.
 */
package com.soldazo.android.meshauto.viewmodels;

import androidx.lifecycle.LiveData;

import com.soldazo.android.meshauto.ble.BleMeshManager;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;

/**
 * View model of the scanner screen (ble.ScannerActivity): scanning, the link to the device picked
 * and the provisioning of unprovisioned devices.
 */
public class ScannerViewModel extends BaseViewModel {

    private final ScannerRepository mScannerRepository;

    @Inject
    ScannerViewModel(final NrfMeshRepository nrfMeshRepository, final ScannerRepository scannerRepository) {
        super(nrfMeshRepository);
        mScannerRepository = scannerRepository;
        // Keeps the Bluetooth and location state of the scan current for this view model's life.
        mScannerRepository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the platform scan, which would otherwise keep feeding the scanner state after the
        // view model is cleared.
        mScannerRepository.stopScan();
        mScannerRepository.unregisterBroadcastReceivers();
    }

    public ScannerRepository getScannerRepository() {
        return mScannerRepository;
    }

    /**
     * Gives the screen the repository that the base class holds in mNrfMeshRepository.
     */
    public NrfMeshRepository getNrfMeshRepository() {
        return mNrfMeshRepository;
    }

    public BleMeshManager getBleMeshManager() {
        return mNrfMeshRepository.getBleMeshManager();
    }

    public LiveData<String> getConnectionState() {
        return mNrfMeshRepository.getConnectionState();
    }

    public LiveData<Boolean> isConnected() {
        return mNrfMeshRepository.isConnected();
    }

    /**
     * A Void LiveData, so only the arrival of a value matters, not its content.
     */
    public LiveData<Void> isDeviceReady() {
        return mNrfMeshRepository.isDeviceReady();
    }

    public LiveData<Boolean> isReconnecting() {
        return mNrfMeshRepository.isReconnecting();
    }

    public LiveData<UnprovisionedMeshNode> getUnprovisionedMeshNode() {
        return mNrfMeshRepository.getUnprovisionedMeshNode();
    }
}
