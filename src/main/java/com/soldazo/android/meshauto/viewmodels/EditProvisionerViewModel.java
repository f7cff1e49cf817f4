/*
 * Injectable view model for editing a provisioner; its only code passes the repository up to
 * BaseViewModel.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of provisioners.EditProvisionerActivity. Everything it offers comes from BaseViewModel.
 */
public class EditProvisionerViewModel extends BaseViewModel {

    @Inject
    EditProvisionerViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
