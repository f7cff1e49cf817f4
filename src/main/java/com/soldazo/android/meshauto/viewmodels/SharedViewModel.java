/*
 * Adds to the base view model a read of the network's groups and a write of the selected group,
 * both delegated to the mesh repository.
 */
package com.soldazo.android.meshauto.viewmodels;

import androidx.lifecycle.LiveData;

import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * View model shared by the scanner and group screens: the network's groups and the group
 * selection, which the group detail screen reads through GroupControlsViewModel.getSelectedGroup().
 */
public class SharedViewModel extends BaseViewModel {

    /**
     * The graph hands every view model of this kind a scanner repository; this one does not scan,
     * so it is not kept.
     */
    @Inject
    SharedViewModel(final NrfMeshRepository nrfMeshRepository, final ScannerRepository scannerRepository) {
        super(nrfMeshRepository);
    }

    /**
     * The network's groups; each value is a new list, so callers may sort it.
     */
    public LiveData<List<Group>> getGroups() {
        return mNrfMeshRepository.getGroups();
    }

    /**
     * Selects the network's group with this address.
     */
    public void setSelectedGroup(final int address) {
        // Only the address is passed on, so the repository decides what happens when no group has
        // it.
        mNrfMeshRepository.setSelectedGroup(address);
    }
}
