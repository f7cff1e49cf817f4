/*
 * Injectable view model for adding a network key; its only code passes the repository to the base
 * class.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of keys.AddNetKeyActivity. Everything it offers comes from BaseViewModel.
 */
public class AddNetKeyViewModel extends BaseViewModel {

    @Inject
    AddNetKeyViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
