/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Default TTL Set: the TTL a node uses for messages it originates.
 */
public class ConfigDefaultTtlSet extends ConfigMessage {
    private static final int OP_CODE = 0x800D;

    public ConfigDefaultTtlSet(final int ttl) {
        mParameters = new byte[]{(byte) ttl};
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
