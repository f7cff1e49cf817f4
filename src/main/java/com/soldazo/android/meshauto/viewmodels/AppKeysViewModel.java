/*
 * Injectable view model for the application key list; its only code forwards the repository to the
 * base class.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of the application key list (keys.AppKeysActivity). Everything it offers comes from BaseViewModel.
 */
public class AppKeysViewModel extends BaseViewModel {

    @Inject
    AppKeysViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
