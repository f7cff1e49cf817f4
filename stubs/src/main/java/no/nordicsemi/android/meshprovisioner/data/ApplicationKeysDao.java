/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;

/**
 * Reads the application keys of a network.
 */
public interface ApplicationKeysDao {

    List<ApplicationKey> loadApplicationKeys(String meshUuid);
}
