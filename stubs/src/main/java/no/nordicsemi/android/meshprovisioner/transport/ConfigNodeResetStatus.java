/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Node Reset Status: the node has left the network.
 */
public class ConfigNodeResetStatus extends ConfigMessage {
    private static final int OP_CODE = 0x804A;

    ConfigNodeResetStatus(final byte[] parameters) {
        mParameters = parameters;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
