/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Config AppKey Get: asks for the app key indexes a node holds for one net key (index, 2 octets).
 */
public class ConfigAppKeyGet extends ConfigMessage {
    private static final int OP_CODE = 0x8001;

    public ConfigAppKeyGet(final NetworkKey networkKey) {
        mParameters = buffer(2).putShort((short) networkKey.getKeyIndex()).array();
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
