/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * The phone's role in the network: its own unicast address, the default TTL of its messages and
 * the address ranges it hands out. The public fields are the columns of table provisioner
 * (data/ProvisionerDao_Impl); the ranges are JSON arrays of [low, high] pairs.
 */
public class Provisioner {
    public final String meshUuid;
    public final String provisionerUuid;
    public String name;
    public String allocatedUnicastRanges;
    public String allocatedGroupRanges;
    public String allocatedSceneRanges;
    public int sequenceNumber;
    public Integer provisionerAddress;
    public int globalTtl;
    public boolean lastSelected;

    public Provisioner(final String provisionerUuid, final String meshUuid) {
        this.provisionerUuid = provisionerUuid;
        this.meshUuid = meshUuid;
    }

    /**
     * Null while no address is assigned.
     */
    public Integer getProvisionerAddress() {
        return provisionerAddress;
    }

    public int getGlobalTtl() {
        return globalTtl;
    }

    public void setGlobalTtl(final int globalTtl) {
        this.globalTtl = globalTtl;
    }

    /**
     * Takes the address if it is a unicast address inside this provisioner's unicast ranges.
     * Whether a node already uses it is checked when the network saves the provisioner
     * (MeshNetwork.updateProvisioner).
     */
    public boolean assignProvisionerAddress1(final int address) {
        if (!MeshAddress.isValidUnicastAddress(address) || !MeshNetwork.inRanges(allocatedUnicastRanges, address))
            return false;
        provisionerAddress = address;
        return true;
    }
}
