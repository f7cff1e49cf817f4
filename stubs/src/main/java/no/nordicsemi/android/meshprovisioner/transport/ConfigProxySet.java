/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config GATT Proxy Set: 0x00 disables, 0x01 enables the proxy feature.
 */
public class ConfigProxySet extends ConfigMessage {
    private static final int OP_CODE = 0x8013;

    public ConfigProxySet(final int proxyState) {
        mParameters = new byte[]{(byte) proxyState};
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
