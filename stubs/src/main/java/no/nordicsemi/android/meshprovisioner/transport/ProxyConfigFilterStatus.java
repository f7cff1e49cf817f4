/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Filter Status: the proxy's filter type and the number of addresses in its list.
 */
public class ProxyConfigFilterStatus extends ProxyConfigMessage {
    private static final int OP_CODE = 0x03;

    ProxyConfigFilterStatus(final byte[] parameters) {
        mParameters = parameters;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
