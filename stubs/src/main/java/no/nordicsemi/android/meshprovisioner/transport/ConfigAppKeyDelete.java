/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Config AppKey Delete: net key index and app key index, packed in 3 octets.
 */
public class ConfigAppKeyDelete extends ConfigMessage {
    private static final int OP_CODE = 0x8000;

    final int mAppKeyIndex;

    public ConfigAppKeyDelete(final NetworkKey networkKey, final ApplicationKey appKey) {
        mAppKeyIndex = appKey.getKeyIndex();
        mParameters = packKeyIndexes(networkKey.getKeyIndex(), appKey.getKeyIndex());
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
