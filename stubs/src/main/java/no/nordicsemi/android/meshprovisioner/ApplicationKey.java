/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

/**
 * An application key, bound to one network key. The public fields are the columns of table
 * application_key that only the database uses (data/ApplicationKeyDao_Impl).
 */
public class ApplicationKey {
    public long id;
    public String meshUuid;
    public String name;
    public byte[] oldKey;
    private final int mKeyIndex;
    private final byte[] mKey;
    private final int mBoundNetKeyIndex;

    public ApplicationKey(final int keyIndex, final byte[] key, final int boundNetKeyIndex) {
        mKeyIndex = keyIndex;
        mKey = key;
        mBoundNetKeyIndex = boundNetKeyIndex;
    }

    public int getKeyIndex() {
        return mKeyIndex;
    }

    /**
     * The raw 16-byte key.
     */
    public byte[] getKey() {
        return mKey;
    }

    public int getBoundNetKeyIndex() {
        return mBoundNetKeyIndex;
    }
}
