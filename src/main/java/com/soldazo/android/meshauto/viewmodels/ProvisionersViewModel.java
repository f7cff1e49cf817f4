/*
 * Passes the injected mesh repository up to the base view model, which gives the provisioners
 * screen all of its state and actions.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of provisioners.ProvisionersActivity. Everything it offers comes from BaseViewModel.
 */
public class ProvisionersViewModel extends BaseViewModel {

    @Inject
    ProvisionersViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
