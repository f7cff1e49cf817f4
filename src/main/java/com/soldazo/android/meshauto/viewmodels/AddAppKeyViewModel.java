/*
 * Injectable view model for adding an application key; its only code passes the repository up to
 * BaseViewModel.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of keys.AddAppKeyActivity. Everything it offers comes from BaseViewModel.
 */
public class AddAppKeyViewModel extends BaseViewModel {

    @Inject
    AddAppKeyViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
