/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config GATT Proxy Get.
 */
public class ConfigProxyGet extends ConfigMessage {
    private static final int OP_CODE = 0x8012;

    public ConfigProxyGet() {
        mParameters = new byte[0];
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
