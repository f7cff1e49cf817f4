/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import no.nordicsemi.android.meshprovisioner.Provisioner;

/**
 * Writes rows of table provisioner.
 */
public interface ProvisionerDao {

    void insert(Provisioner provisioner);

    void update(Provisioner provisioner);
}
