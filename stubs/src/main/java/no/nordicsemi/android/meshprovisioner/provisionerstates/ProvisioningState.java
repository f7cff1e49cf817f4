/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.provisionerstates;

/**
 * Steps of provisioning, as reported through MeshProvisioningStatusCallbacks.
 */
public final class ProvisioningState {

    private ProvisioningState() {
    }

    public enum States {
        PROVISIONING_INVITE,
        PROVISIONING_CAPABILITIES,
        PROVISIONING_START,
        PROVISIONING_DATA_SENT,
        PROVISIONING_COMPLETE,
        PROVISIONING_FAILED
    }
}
