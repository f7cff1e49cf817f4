/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

/**
 * A network key. The public fields are the columns of table network_key that only the
 * database uses (data/NetworkKeyDao_Impl reads and writes them).
 */
public class NetworkKey {
    public long id;
    public String meshUuid;
    public String name;
    public byte[] oldKey;
    public int phase;
    public int security;
    public long timestamp;
    private final int mKeyIndex;
    private final byte[] mKey;

    public NetworkKey(final int keyIndex, final byte[] key) {
        mKeyIndex = keyIndex;
        mKey = key;
    }

    public int getKeyIndex() {
        return mKeyIndex;
    }

    public byte[] getKey() {
        return mKey;
    }
}
