/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Filter Status: the proxy's filter type and the number of addresses in its list (u16, big-endian).
 */
public class ProxyConfigFilterStatus extends ProxyConfigMessage {
    private static final int OP_CODE = 0x03;

    private final int mFilterType;
    private final int mListSize;

    ProxyConfigFilterStatus(final byte[] parameters) {
        mParameters = parameters;
        mFilterType = parameters[0] & 0xFF;
        mListSize = ((parameters[1] & 0xFF) << 8) | (parameters[2] & 0xFF);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public int getListSize() {
        return mListSize;
    }
}
