/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Model Publication Status: status, element address, publish address, app key index and
 * credential flag, publish TTL, period, retransmission, model id.
 */
public class ConfigModelPublicationStatus extends ConfigStatusMessage {
    private static final int OP_CODE = 0x8019;

    /**
     * Decodes only the status code; the library also decodes the publication fields.
     */
    ConfigModelPublicationStatus(final byte[] parameters) {
        super(parameters);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
