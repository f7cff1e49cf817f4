/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Default TTL Status: the node's default TTL.
 */
public class ConfigDefaultTtlStatus extends ConfigMessage {
    private static final int OP_CODE = 0x800E;

    final int mTtl;

    ConfigDefaultTtlStatus(final byte[] parameters) {
        mParameters = parameters;
        mTtl = parameters[0] & 0xFF;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
