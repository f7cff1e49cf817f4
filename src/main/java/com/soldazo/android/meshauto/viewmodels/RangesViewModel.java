/*
 * Passes the injected mesh repository up to the base view model, and the address ranges screen
 * uses only what that inherits.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of provisioners.RangesActivity (address ranges of a provisioner). Everything it offers comes from BaseViewModel.
 */
public class RangesViewModel extends BaseViewModel {

    @Inject
    RangesViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
