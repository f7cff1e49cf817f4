/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Default TTL Get.
 */
public class ConfigDefaultTtlGet extends ConfigMessage {
    private static final int OP_CODE = 0x800C;

    public ConfigDefaultTtlGet() {
        mParameters = new byte[0];
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
