/*
 * Injectable view model for configuring a node; its only code forwards the repository to
 * BaseViewModel, which holds the selection.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of a node configuration screen; the node is the selected one. Everything it offers comes from BaseViewModel.
 */
public class NodeConfigurationViewModel extends BaseViewModel {

    @Inject
    NodeConfigurationViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
