/*
 * Injectable view model for the node details screen; its only code forwards the repository to
 * BaseViewModel, which holds the selection.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

/**
 * View model of node.NodeDetailsActivity; the node shown is the selected one. Everything it offers comes from BaseViewModel.
 */
public class NodeDetailsViewModel extends BaseViewModel {

    @Inject
    NodeDetailsViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }
}
