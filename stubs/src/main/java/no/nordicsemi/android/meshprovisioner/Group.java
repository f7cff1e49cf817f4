/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import java.util.UUID;

/**
 * A group address (or a virtual address with its label) with a name. The public fields are the
 * columns of table groups that only the database uses (data/GroupDao_Impl, data/GroupsDao_Impl).
 */
public class Group {
    public int id;
    public String meshUuid;
    public int parentAddress;
    public UUID parentAddressLabel;
    private final int mAddress;
    private final UUID mAddressLabel;
    private final String mName;

    public Group(final int address, final UUID addressLabel, final String name) {
        mAddress = address;
        mAddressLabel = addressLabel;
        mName = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return mName;
    }

    public int getAddress() {
        return mAddress;
    }

    /**
     * The label of a virtual address; null for a group address.
     */
    public UUID getAddressLabel() {
        return mAddressLabel;
    }
}
