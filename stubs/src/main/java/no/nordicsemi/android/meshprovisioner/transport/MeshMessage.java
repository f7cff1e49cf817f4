/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * A mesh message: an opcode and its parameters (the access payload without the opcode).
 */
public abstract class MeshMessage {
    protected byte[] mParameters;

    /**
     * 1-byte (0x00-0x7E), 2-byte (0x8000-0xBFFF) or 3-byte vendor opcode.
     */
    public abstract int getOpCode();

    public byte[] getParameters() {
        return mParameters;
    }
}
