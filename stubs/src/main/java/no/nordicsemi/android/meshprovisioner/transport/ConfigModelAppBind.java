/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.nio.ByteBuffer;

/**
 * Config Model App Bind: binds an app key to a model of an element: element address, app key
 * index, model id.
 */
public class ConfigModelAppBind extends ConfigMessage {
    private static final int OP_CODE = 0x803D;

    public ConfigModelAppBind(final int elementAddress, final int modelId, final int appKeyIndex) {
        final ByteBuffer buffer = buffer(4 + modelIdLength(modelId));
        buffer.putShort((short) elementAddress);
        buffer.putShort((short) appKeyIndex);
        putModelId(buffer, modelId);
        mParameters = buffer.array();
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
