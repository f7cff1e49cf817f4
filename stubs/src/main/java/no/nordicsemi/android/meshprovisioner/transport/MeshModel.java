/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A model of an element: its id, the app key indexes bound to it and the addresses it subscribes
 * to (virtual ones with their label). The lists returned are the model's own.
 */
public abstract class MeshModel {
    int mModelId;
    List<Integer> mBoundAppKeyIndexes = new ArrayList<>();
    List<Integer> mSubscribedAddresses = new ArrayList<>();
    Map<Integer, UUID> mLabelUuids = new HashMap<>();

    protected MeshModel(final int modelId) {
        mModelId = modelId;
    }

    public int getModelId() {
        return mModelId;
    }

    public List<Integer> getBoundAppKeyIndexes() {
        return mBoundAppKeyIndexes;
    }

    public List<Integer> getSubscribedAddresses() {
        return mSubscribedAddresses;
    }

    /**
     * The label of a subscribed virtual address; null for any other address.
     */
    public UUID getLabelUUID(final int address) {
        return mLabelUuids.get(address);
    }
}
