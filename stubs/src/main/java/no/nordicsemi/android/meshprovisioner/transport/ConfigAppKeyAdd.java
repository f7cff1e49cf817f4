/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.nio.ByteBuffer;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Config AppKey Add: net key index and app key index (packed in 3 octets), then the 16-byte key.
 */
public class ConfigAppKeyAdd extends ConfigMessage {
    private static final int OP_CODE = 0x00;

    final int mAppKeyIndex;

    public ConfigAppKeyAdd(final NetworkKey networkKey, final ApplicationKey appKey) {
        mAppKeyIndex = appKey.getKeyIndex();
        final ByteBuffer buffer = buffer(19);
        buffer.put(packKeyIndexes(networkKey.getKeyIndex(), appKey.getKeyIndex()));
        buffer.put(appKey.getKey());
        mParameters = buffer.array();
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
