/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Reads the network keys of a network.
 */
public interface NetworkKeysDao {

    List<NetworkKey> loadNetworkKeys(String meshUuid);
}
