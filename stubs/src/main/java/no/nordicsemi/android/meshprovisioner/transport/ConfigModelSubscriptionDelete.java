/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.nio.ByteBuffer;

/**
 * Config Model Subscription Delete: removes a group address from a model's subscriptions: element address, address, model id.
 */
public class ConfigModelSubscriptionDelete extends ConfigMessage {
    private static final int OP_CODE = 0x801C;

    public ConfigModelSubscriptionDelete(final int elementAddress, final int subscriptionAddress, final int modelId) {
        final ByteBuffer buffer = buffer(4 + modelIdLength(modelId));
        buffer.putShort((short) elementAddress);
        buffer.putShort((short) subscriptionAddress);
        putModelId(buffer, modelId);
        mParameters = buffer.array();
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
