/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Model App Status: status, element address, app key index, model id.
 */
public class ConfigModelAppStatus extends ConfigStatusMessage {
    private static final int OP_CODE = 0x803E;

    final int mElementAddress;
    final int mAppKeyIndex;
    final int mModelId;

    ConfigModelAppStatus(final byte[] parameters) {
        super(parameters);
        mElementAddress = u16(parameters, 1);
        mAppKeyIndex = u16(parameters, 3) & 0xFFF;
        mModelId = readModelId(parameters, 5, parameters.length - 5);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
