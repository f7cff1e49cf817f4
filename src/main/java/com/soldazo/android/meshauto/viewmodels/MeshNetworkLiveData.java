/*
 * Observable wrapper that re-emits itself each time the network is loaded, so observers get both
 * the network and the pending node name from one value. Its package-private constructor and
 * setters mean only code in this package can create it or change it.
 */
package com.soldazo.android.meshauto.viewmodels;

import androidx.lifecycle.LiveData;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The mesh network as loaded by MeshManagerApi, plus the name to give the node being provisioned.
 * Its value is the object itself, set again whenever the network is loaded or changes.
 */
public class MeshNetworkLiveData extends LiveData<MeshNetworkLiveData> {

    private MeshNetwork mMeshNetwork;
    private String mNodeName;

    MeshNetworkLiveData() {
    }

    /**
     * Takes the loaded or updated network and notifies observers. Main thread only.
     */
    void loadNetworkInformation(final MeshNetwork meshNetwork) {
        mMeshNetwork = meshNetwork;
        // Passing the same object again still notifies observers, because LiveData treats every
        // setValue call as a new version.
        setValue(this);
    }

    /**
     * The network, or null until MeshManagerApi has loaded it.
     */
    public MeshNetwork getMeshNetwork() {
        return mMeshNetwork;
    }

    /**
     * The network's application keys (observers only run once the network is loaded).
     */
    public List<ApplicationKey> getAppKeys() {
        // Throws NullPointerException if called before the network is loaded.
        return mMeshNetwork.getAppKeys();
    }

    /**
     * Name for the node being provisioned: the name of the device last connected to.
     */
    public String getNodeName() {
        return mNodeName;
    }

    void setNodeName(final String nodeName) {
        // Does not call setValue, so observers are not told of the new name until the next
        // loadNetworkInformation().
        mNodeName = nodeName;
    }
}
