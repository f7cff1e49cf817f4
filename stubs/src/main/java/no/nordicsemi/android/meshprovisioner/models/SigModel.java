/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.models;

import no.nordicsemi.android.meshprovisioner.transport.MeshModel;

/**
 * A model defined by the Bluetooth SIG (16-bit id), e.g. the Configuration Server 0x0000.
 */
public class SigModel extends MeshModel {

    SigModel(final int modelId) {
        super(modelId);
    }

    private SigModel() {
        super(0);
    }
}
