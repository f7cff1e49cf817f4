/*
 * Abstract and without @Inject, so only concrete subclasses are built; its package-private
 * constructor keeps those subclasses inside this package.
 */
package com.soldazo.android.meshauto.viewmodels;

/**
 * Base of the view models of the key screens (EditAppKeyViewModel, EditNetKeyViewModel); the keys
 * themselves are read from the network through {@link #getNetworkLiveData()}.
 */
public abstract class KeysViewModel extends BaseViewModel {

    KeysViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
