/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Vendor Model Subscription List: the addresses a vendor model subscribes to.
 */
public class ConfigVendorModelSubscriptionList extends ModelListStatus {
    private static final int OP_CODE = 0x802C;

    ConfigVendorModelSubscriptionList(final byte[] parameters) {
        super(parameters, 4, false);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
