/*
 * Injectable view model for adding a provisioner; its only code passes the repository up to
 * BaseViewModel.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of provisioners.AddProvisionerActivity. Everything it offers comes from BaseViewModel.
 */
public class AddProvisionerViewModel extends BaseViewModel {

    @Inject
    AddProvisionerViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
