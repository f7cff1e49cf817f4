/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;

/**
 * Writes a row of table application_key.
 */
public interface ApplicationKeyDao {

    /**
     * @return the row id given to the key
     */
    long insert(ApplicationKey applicationKey);
}
