package com.soldazo.android.meshauto.viewmodels;

import androidx.lifecycle.LiveData;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * View model of both provisioning screens (ProvisioningActivity, PhyProvisioningActivity).
 */
public class ProvisioningViewModel extends BaseViewModel {

    @Inject
    ProvisioningViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }

    /**
     * The device being provisioned, once its capabilities are known.
     */
    public LiveData<UnprovisionedMeshNode> getUnprovisionedMeshNode() {
        return mNrfMeshRepository.getUnprovisionedMeshNode();
    }

    /**
     * The node the provisioning run produced.
     */
    public LiveData<ProvisionedMeshNode> getProvisionedMeshNode() {
        return mNrfMeshRepository.getProvisionedMeshNode();
    }
}
