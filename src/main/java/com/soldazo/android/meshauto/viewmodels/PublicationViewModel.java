/*
 * Passes the injected mesh repository up to the base view model, which backs the publication
 * settings screen entirely.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of node.PublicationSettingsActivity. Everything it offers comes from BaseViewModel.
 */
public class PublicationViewModel extends BaseViewModel {

    @Inject
    PublicationViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
