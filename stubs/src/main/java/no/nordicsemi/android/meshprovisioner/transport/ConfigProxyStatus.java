/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config GATT Proxy Status: 0x00 disabled, 0x01 enabled, 0x02 not supported.
 */
public class ConfigProxyStatus extends ConfigMessage {
    private static final int OP_CODE = 0x8014;

    final int mProxyState;

    ConfigProxyStatus(final byte[] parameters) {
        mParameters = parameters;
        mProxyState = parameters[0] & 0xFF;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    public boolean isProxyFeatureEnabled() {
        return mProxyState == 0x01;
    }
}
