/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.Map;

import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * An element of a node: its address, location descriptor, name (the columns of table element)
 * and its models keyed by model id. Elements are stored with their node (nodes.mElements).
 */
public class Element {
    private String mName;
    private int mElementAddress;
    private int mLocationDescriptor;
    private Map<Integer, MeshModel> mMeshModels;

    public Element(final int elementAddress, final int locationDescriptor, final Map<Integer, MeshModel> meshModels) {
        mElementAddress = elementAddress;
        mLocationDescriptor = locationDescriptor;
        mMeshModels = meshModels;
        mName = "Element " + MeshAddress.formatAddress(elementAddress, true);
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public int getElementAddress() {
        return mElementAddress;
    }

    public int getLocationDescriptor() {
        return mLocationDescriptor;
    }

    public Map<Integer, MeshModel> getMeshModels() {
        return mMeshModels;
    }
}
