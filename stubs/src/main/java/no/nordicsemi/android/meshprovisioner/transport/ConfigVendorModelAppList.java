/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Vendor Model App List: the app key indexes bound to a vendor model.
 */
public class ConfigVendorModelAppList extends ModelListStatus {
    private static final int OP_CODE = 0x804E;

    ConfigVendorModelAppList(final byte[] parameters) {
        super(parameters, 4, true);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
