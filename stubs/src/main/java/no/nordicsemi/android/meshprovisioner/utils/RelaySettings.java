/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * A node's relay retransmit state: how often, and at which interval steps, it relays each PDU.
 */
public class RelaySettings {
    private final int mRelayTransmitCount;
    private final int mRelayIntervalSteps;

    public RelaySettings(final int relayTransmitCount, final int relayIntervalSteps) {
        mRelayTransmitCount = relayTransmitCount;
        mRelayIntervalSteps = relayIntervalSteps;
    }

    public int getRelayTransmitCount() {
        return mRelayTransmitCount;
    }

    public int getRelayIntervalSteps() {
        return mRelayIntervalSteps;
    }
}
