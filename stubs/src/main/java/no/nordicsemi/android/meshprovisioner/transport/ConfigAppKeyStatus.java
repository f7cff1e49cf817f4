/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config AppKey Status: status, then net key index and app key index packed in 3 octets.
 */
public class ConfigAppKeyStatus extends ConfigStatusMessage {
    private static final int OP_CODE = 0x8003;

    final int mAppKeyIndex;

    ConfigAppKeyStatus(final byte[] parameters) {
        super(parameters);
        mAppKeyIndex = unpackKeyIndexes(parameters, 1).get(1);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
