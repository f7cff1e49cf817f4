/*
 * Adds one check to the shared BaseViewModel state for the key-adding screens: whether the
 * currently selected node already lists a given application key index.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * View model of the screens that add keys to the selected node (keys.AddAppKeysActivity,
 * keys.AddNetKeysActivity).
 */
public class AddKeysViewModel extends BaseViewModel {

    @Inject
    AddKeysViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }

    /**
     * True if the selected node already has the application key with this index.
     */
    public boolean isAppKeyAdded(final int appKeyIndex) {
        // Reads the current value once. Example: a node holding keys with indexes 0 and 2 gives
        // true for 2 and false for 1; no selected node or a null key list gives false.
        final ProvisionedMeshNode node = getSelectedMeshNode().getValue();
        if (node != null && node.getAddedAppKeys() != null) {
            for (NodeKey nodeKey : node.getAddedAppKeys()) {
                if (nodeKey.getIndex() == appKeyIndex) {
                    return true;
                }
            }
        }
        return false;
    }
}
