/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;

/**
 * What MeshManagerApi reports to its owner: the network's life cycle and each PDU it has made,
 * ready to be written to the GATT link.
 */
public interface MeshManagerCallbacks {

    void onNetworkLoaded(MeshNetwork meshNetwork);

    void onNetworkUpdated(MeshNetwork meshNetwork);

    void onNetworkLoadFailed(String error);

    /**
     * A provisioning proxy PDU (header included) for the Mesh Provisioning Data In characteristic.
     */
    void sendProvisioningPdu(UnprovisionedMeshNode meshNode, byte[] pdu);

    /**
     * A network or proxy-configuration proxy PDU (header included) for the Mesh Proxy Data In
     * characteristic.
     */
    void onMeshPduCreated(byte[] pdu);

    /**
     * The ATT MTU of the current link; PDUs are cut into segments of at most MTU - 3 - 1 bytes.
     */
    int getMtu();
}
