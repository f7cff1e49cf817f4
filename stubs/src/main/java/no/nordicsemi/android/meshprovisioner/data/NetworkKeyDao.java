/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Writes a row of table network_key.
 */
public interface NetworkKeyDao {

    /**
     * @return the row id given to the key
     */
    long insert(NetworkKey networkKey);
}
