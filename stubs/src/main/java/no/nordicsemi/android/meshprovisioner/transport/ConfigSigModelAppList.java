/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config SIG Model App List: the app key indexes bound to a SIG model.
 */
public class ConfigSigModelAppList extends ModelListStatus {
    private static final int OP_CODE = 0x804C;

    ConfigSigModelAppList(final byte[] parameters) {
        super(parameters, 2, true);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
