/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config SIG Model Subscription List: the addresses a SIG model subscribes to.
 */
public class ConfigSigModelSubscriptionList extends ModelListStatus {
    private static final int OP_CODE = 0x802A;

    ConfigSigModelSubscriptionList(final byte[] parameters) {
        super(parameters, 2, false);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
