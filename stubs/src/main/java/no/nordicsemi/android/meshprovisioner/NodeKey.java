/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

/**
 * The index of a network or application key a node holds.
 */
public class NodeKey {
    private int mIndex;

    public NodeKey(final int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
