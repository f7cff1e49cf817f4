/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Network Transmit Set: one octet, the transmit count (number of transmissions minus 1)
 * in bits 0-2 and the interval steps (interval = (steps + 1) * 10 ms) in bits 3-7.
 */
public class ConfigNetworkTransmitSet extends ConfigMessage {
    private static final int OP_CODE = 0x8024;

    public ConfigNetworkTransmitSet(final int networkTransmitCount, final int networkIntervalSteps) {
        mParameters = new byte[]{(byte) ((networkTransmitCount & 0x07) | (networkIntervalSteps & 0x1F) << 3)};
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
