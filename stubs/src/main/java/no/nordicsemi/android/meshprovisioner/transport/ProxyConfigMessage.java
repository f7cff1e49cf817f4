/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * A proxy configuration message, exchanged with the proxy node itself: a 1-byte opcode and its
 * parameters (multi-octet fields big-endian).
 */
public abstract class ProxyConfigMessage extends MeshMessage {
}
