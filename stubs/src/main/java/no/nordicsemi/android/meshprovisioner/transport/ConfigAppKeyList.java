/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.List;

/**
 * Config AppKey List: status, net key index, then the app key indexes the node holds for it.
 */
public class ConfigAppKeyList extends ConfigStatusMessage {
    private static final int OP_CODE = 0x8002;

    final List<Integer> mAppKeyIndexes;

    ConfigAppKeyList(final byte[] parameters) {
        super(parameters);
        mAppKeyIndexes = unpackKeyIndexes(parameters, 3);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
