/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.models;

import no.nordicsemi.android.meshprovisioner.transport.MeshModel;

/**
 * A vendor model; its 32-bit id is company id << 16 | model id (0x05040000: company 0x0504).
 */
public class VendorModel extends MeshModel {

    public VendorModel(final int modelId) {
        super(modelId);
    }

    private VendorModel() {
        super(0);
    }

    public int getCompanyIdentifier() {
        return getModelId() >>> 16;
    }
}
