/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.provisionerstates;

import java.util.UUID;

/**
 * A device being provisioned: its UUID, the capabilities it reported and the name it will get.
 */
public class UnprovisionedMeshNode {
    private final UUID mDeviceUuid;
    private ProvisioningCapabilities mProvisioningCapabilities;
    private String mNodeName;

    public UnprovisionedMeshNode(final UUID deviceUuid) {
        mDeviceUuid = deviceUuid;
    }

    public UUID getDeviceUuid() {
        return mDeviceUuid;
    }

    /**
     * Null until the device has answered the invite.
     */
    public ProvisioningCapabilities getProvisioningCapabilities() {
        return mProvisioningCapabilities;
    }

    public void setProvisioningCapabilities(final ProvisioningCapabilities capabilities) {
        mProvisioningCapabilities = capabilities;
    }

    public String getNodeName() {
        return mNodeName;
    }

    /**
     * Set before provisioning starts; the provisioned node gets this name.
     */
    public void setNodeName(final String nodeName) {
        mNodeName = nodeName;
    }
}
