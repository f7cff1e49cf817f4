/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * Writes and reads table nodes (implemented by the committed ProvisionedMeshNodeDao_Impl).
 */
public interface ProvisionedMeshNodeDao {

    void insert(ProvisionedMeshNode provisionedMeshNode);

    void insert(List<ProvisionedMeshNode> provisionedMeshNode);

    void delete(ProvisionedMeshNode meshNode);

    void update(ProvisionedMeshNode meshNode);

    void update(List<ProvisionedMeshNode> nodes);

    void deleteAll();

    /**
     * Nodes of a network, newest first; a null uuid matches nothing.
     */
    List<ProvisionedMeshNode> loadMeshNodes(String meshUuid);

    /**
     * Nodes of a network, newest first; a null uuid matches nodes without a network.
     */
    List<ProvisionedMeshNode> getNodes(String meshUuid);
}
