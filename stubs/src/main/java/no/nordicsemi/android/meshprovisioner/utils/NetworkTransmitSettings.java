/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * A node's network transmit state: how often, and at which interval steps, it sends each PDU.
 */
public class NetworkTransmitSettings {
    private final int mNetworkTransmitCount;
    private final int mNetworkIntervalSteps;

    public NetworkTransmitSettings(final int networkTransmitCount, final int networkIntervalSteps) {
        mNetworkTransmitCount = networkTransmitCount;
        mNetworkIntervalSteps = networkIntervalSteps;
    }

    public int getNetworkTransmitCount() {
        return mNetworkTransmitCount;
    }

    public int getNetworkIntervalSteps() {
        return mNetworkIntervalSteps;
    }
}
