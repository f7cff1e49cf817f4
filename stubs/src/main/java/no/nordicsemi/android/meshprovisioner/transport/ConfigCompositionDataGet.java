/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Composition Data Get: asks for composition data page 0.
 */
public class ConfigCompositionDataGet extends ConfigMessage {
    private static final int OP_CODE = 0x8008;

    public ConfigCompositionDataGet() {
        mParameters = new byte[]{0x00};
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
