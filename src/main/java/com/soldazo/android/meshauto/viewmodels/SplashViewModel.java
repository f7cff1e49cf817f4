package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of the splash screen. Everything it offers comes from BaseViewModel.
 */
public class SplashViewModel extends BaseViewModel {

    @Inject
    SplashViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
