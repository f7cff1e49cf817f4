package com.soldazo.android.meshauto.viewmodels;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

public class ExtendedMeshNode extends LiveData<ProvisionedMeshNode> {

    private ProvisionedMeshNode mMeshNode;

    ExtendedMeshNode(final ProvisionedMeshNode meshNode) {
        mMeshNode = meshNode;
        // postValue delivers to observers later, on the main thread, whereas getMeshNode sees the
        // new node at once.
        postValue(meshNode);
    }

    /**
     * Returns {@link ProvisionedMeshNode}.
     * @return Instance of {@link ProvisionedMeshNode}
     */
    public ProvisionedMeshNode getMeshNode() {
        return mMeshNode;
    }

    /**
     * Updates the mesh node and posts it to observers.
     * @param meshNode {@link ProvisionedMeshNode}.
     */
    void updateMeshNode(final ProvisionedMeshNode meshNode) {
        mMeshNode = meshNode;
        postValue(meshNode);
    }

    /**
     * Clears the stored mesh node.
     */
    void clearNode() {
        // Posts nothing, so observers keep the last node they received.
        mMeshNode = null;
    }
}
