/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * Config Model Subscription Status: status, element address, address, model id.
 */
public class ConfigModelSubscriptionStatus extends ConfigStatusMessage {
    private static final int OP_CODE = 0x801F;

    final int mElementAddress;
    final int mSubscriptionAddress;
    final int mModelId;

    ConfigModelSubscriptionStatus(final byte[] parameters) {
        super(parameters);
        mElementAddress = u16(parameters, 1);
        mSubscriptionAddress = u16(parameters, 3);
        mModelId = readModelId(parameters, 5, parameters.length - 5);
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    public int getSubscriptionAddress() {
        return mSubscriptionAddress;
    }
}
