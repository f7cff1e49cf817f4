/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Node Reset: the node removes itself from the network.
 */
public class ConfigNodeReset extends ConfigMessage {
    private static final int OP_CODE = 0x8049;

    public ConfigNodeReset() {
        mParameters = new byte[0];
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
