/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.models;

/**
 * Makes the model object for a SIG model id.
 */
public class SigModelParser {

    private SigModelParser() {
    }

    public static SigModel getSigModel(final int modelId) {
        // Always a plain SigModel here, unlike the library, which returns a dedicated subclass for
        // each known id.
        return new SigModel(modelId);
    }
}
