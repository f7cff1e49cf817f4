/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Config Model Subscription Virtual Address Add: subscribes a model to a virtual address given by its label: element address, label UUID (16 octets), model id.
 */
public class ConfigModelSubscriptionVirtualAddressAdd extends ConfigMessage {
    private static final int OP_CODE = 0x8020;

    final UUID mLabelUuid;

    public ConfigModelSubscriptionVirtualAddressAdd(final int elementAddress, final UUID labelUuid, final int modelId) {
        mLabelUuid = labelUuid;
        final ByteBuffer buffer = buffer(18 + modelIdLength(modelId));
        buffer.putShort((short) elementAddress);
        buffer.put(uuidBytes(labelUuid));
        putModelId(buffer, modelId);
        mParameters = buffer.array();
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
