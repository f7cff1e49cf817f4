/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Set Filter Type: makes the proxy's filter an inclusion (0x00) or exclusion (0x01) list and
 * empties it.
 */
public class ProxyConfigSetFilterType extends ProxyConfigMessage {
    public static final int INCLUSION_LIST = 0x00;
    private static final int OP_CODE = 0x00;

    public ProxyConfigSetFilterType(final int filterType) {
        mParameters = new byte[]{(byte) filterType};
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
