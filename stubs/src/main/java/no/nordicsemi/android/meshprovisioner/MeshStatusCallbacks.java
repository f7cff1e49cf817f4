/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;

/**
 * What MeshManagerApi reports about messages: each one handed to the link, each one received
 * (with the address it came from), and a transaction whose segments stopped arriving.
 */
public interface MeshStatusCallbacks {

    /**
     * Unlike the library, omits unknown-PDU, block-acknowledgement and decryption-failure
     * callbacks.
     */
    void onTransactionFailed(int dst, boolean hasIncompleteTimerExpired);

    void onMeshMessageProcessed(int dst, MeshMessage meshMessage);

    void onMeshMessageReceived(int src, MeshMessage meshMessage);
}
