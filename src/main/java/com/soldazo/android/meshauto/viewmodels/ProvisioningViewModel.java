/*
 * Passes the injected mesh repository up to the base view model, which serves both provisioning
 * screens with all of their state and actions.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of both provisioning screens (ProvisioningActivity, PhyProvisioningActivity). Everything it offers comes from BaseViewModel.
 */
public class ProvisioningViewModel extends BaseViewModel {

    @Inject
    ProvisioningViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
