/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * Writes a row of table groups.
 */
public interface GroupDao {

    /**
     * @return the row id given to the group
     */
    long insert(Group group);
}
