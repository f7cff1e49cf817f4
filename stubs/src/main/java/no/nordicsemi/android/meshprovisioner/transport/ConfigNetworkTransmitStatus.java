/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Network Transmit Status: the node's network transmit state, coded as in the Set.
 */
public class ConfigNetworkTransmitStatus extends ConfigMessage {
    private static final int OP_CODE = 0x8025;

    final int mNetworkTransmitCount;
    final int mNetworkIntervalSteps;

    ConfigNetworkTransmitStatus(final byte[] parameters) {
        mParameters = parameters;
        mNetworkTransmitCount = parameters[0] & 0x07;
        mNetworkIntervalSteps = (parameters[0] & 0xFF) >> 3;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
