/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.Arrays;

/**
 * A received vendor message (3-byte opcode), kept whole.
 */
public class VendorModelMessageStatus extends MeshMessage {
    private final byte[] mAccessPayload;

    VendorModelMessageStatus(final byte[] accessPayload) {
        mAccessPayload = accessPayload;
        mParameters = Arrays.copyOfRange(accessPayload, 3, accessPayload.length);
    }

    /**
     * The 3 opcode bytes, e.g. 0xD30405 for D3 04 05.
     */
    @Override
    public int getOpCode() {
        return ((mAccessPayload[0] & 0xFF) << 16) | ((mAccessPayload[1] & 0xFF) << 8) | (mAccessPayload[2] & 0xFF);
    }

    /**
     * The whole access payload, opcode bytes first.
     */
    public byte[] getAccessPayload() {
        return mAccessPayload;
    }
}
