/*
 * Injectable view model for the network key list; its only code passes the repository up to the
 * base class.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of the network key list (keys.NetKeysActivity). Everything it offers comes from BaseViewModel.
 */
public class NetKeysViewModel extends BaseViewModel {

    @Inject
    NetKeysViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
