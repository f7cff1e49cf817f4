/*
 * Passes the injected mesh repository up to the base view model, from which the reconnect screen
 * takes everything.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of ble.ReconnectActivity. Everything it offers comes from BaseViewModel.
 */
public class ReconnectViewModel extends BaseViewModel {

    @Inject
    ReconnectViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
