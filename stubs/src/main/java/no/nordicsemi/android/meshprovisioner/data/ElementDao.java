/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

/**
 * Table element; the stand-in keeps elements with their node (nodes.mElements), so no queries.
 */
public interface ElementDao {
}
