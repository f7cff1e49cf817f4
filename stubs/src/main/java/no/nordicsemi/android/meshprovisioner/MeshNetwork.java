/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import com.google.gson.Gson;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.models.SigModelParser;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * The mesh network: its keys, provisioners, nodes and groups. Every change made through its
 * methods is stored at once and reported through MeshManagerCallbacks.onNetworkUpdated. The
 * public fields are the columns of table mesh_network (data/MeshNetworkDao_Impl).
 */
public class MeshNetwork {
    private static final Gson GSON = new Gson();
    static final int CONFIGURATION_SERVER_MODEL_ID = 0x0000;
    private static final int COMPANY_IDENTIFIER = 0x0504;
    private static final int VENDOR_MODEL_ID = 0x05040000;

    public final String meshUuid;
    public String meshName;
    public long timestamp;
    public int ivIndex;
    public int ivUpdateState;
    public boolean lastSelected;
    public String sequenceNumbers;

    final List<NetworkKey> netKeys = new ArrayList<>();
    final List<ApplicationKey> appKeys = new ArrayList<>();
    final List<Provisioner> provisioners = new ArrayList<>();
    final List<ProvisionedMeshNode> nodes = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    /**
     * Stores the changes and reports them.
     */
    MeshManagerApi mApi;
    /**
     * The unicast address the next provisioned node gets (assignUnicastAddress).
     */
    int mUnicastAddress;

    public MeshNetwork(final String meshUuid) {
        this.meshUuid = meshUuid;
    }

    public ApplicationKey getAppKey(final int keyIndex) {
        for (ApplicationKey key : appKeys) {
            if (key.getKeyIndex() == keyIndex)
                return key;
        }
        return null;
    }

    public List<ApplicationKey> getAppKeys() {
        return appKeys;
    }

    public NetworkKey getNetKey(final int keyIndex) {
        for (NetworkKey key : netKeys) {
            if (key.getKeyIndex() == keyIndex)
                return key;
        }
        return null;
    }

    /**
     * The provisioner in use (the one last selected).
     */
    public Provisioner getSelectedProvisioner() {
        for (Provisioner provisioner : provisioners) {
            if (provisioner.lastSelected)
                return provisioner;
        }
        return provisioners.isEmpty() ? null : provisioners.get(0);
    }

    /**
     * Saves a changed provisioner. Throws IllegalArgumentException if its address belongs to a
     * node or another provisioner; the provisioner then gets back the address last saved.
     */
    public boolean updateProvisioner(final Provisioner provisioner) {
        final Integer address = provisioner.getProvisionerAddress();
        if (address != null && !isFree(address, 1, provisioner)) {
            for (Provisioner stored : mApi.mDb.provisionersDao().getProvisioners(meshUuid)) {
                if (stored.provisionerUuid.equals(provisioner.provisionerUuid))
                    provisioner.provisionerAddress = stored.provisionerAddress;
            }
            throw new IllegalArgumentException("Unicast address " + MeshAddress.formatAddress(address, true) + " is already in use");
        }
        for (int i = 0; i < provisioners.size(); i++) {
            if (provisioners.get(i).provisionerUuid.equals(provisioner.provisionerUuid))
                provisioners.set(i, provisioner);
        }
        mApi.mDb.provisionerDao().update(provisioner);
        mApi.networkUpdated();
        return true;
    }

    /**
     * The lowest free address from srcAddress on in the provisioner's unicast ranges, where
     * the provisioner's own current address counts as free.
     */
    public int nextAvailableProvisionerUnicastAddress(final int srcAddress, final Provisioner provisioner) {
        for (int[] range : ranges(provisioner.allocatedUnicastRanges)) {
            for (int address = Math.max(srcAddress, range[0]); address <= range[1]; address++) {
                if (isFree(address, 1, provisioner))
                    return address;
            }
        }
        throw new IllegalArgumentException("No free unicast address from " + MeshAddress.formatAddress(srcAddress, true));
    }

    /**
     * The lowest address starting a block of elementCount free addresses in the provisioner's
     * unicast ranges (a node takes one address per element).
     */
    public int nextAvailableUnicastAddress(final int elementCount, final Provisioner provisioner) {
        final int count = Math.max(1, elementCount);
        for (int[] range : ranges(provisioner.allocatedUnicastRanges)) {
            for (int address = range[0]; address + count - 1 <= range[1]; address++) {
                if (isFree(address, count, null))
                    return address;
            }
        }
        throw new IllegalArgumentException("No free unicast address left for " + count + " element(s)");
    }

    /**
     * The unicast address the next provisioned node gets.
     */
    public void assignUnicastAddress(final int address) {
        if (!MeshAddress.isValidUnicastAddress(address))
            throw new IllegalArgumentException("Invalid unicast address " + MeshAddress.formatAddress(address, true));
        mUnicastAddress = address;
    }

    public List<ProvisionedMeshNode> getNodes() {
        return nodes;
    }

    /**
     * Adds the node of a connected device (found by MAC), with the vendor model 0x05040000 bound
     * to app key 0. An existing node is refreshed (name and unicast address) only if update is
     * true; a node this app provisioned just learns its MAC. A device with an unknown unicast
     * address (0) is not added.
     *
     * @return true if a node was added
     */
    public boolean addNode(final ExtendedBluetoothDevice device, final boolean update) {
        final int unicast = device.getUnicaseAddress();
        if (unicast == MeshAddress.UNASSIGNED_ADDRESS)
            return false;
        for (ProvisionedMeshNode node : nodes) {
            if (device.getAddress().equals(node.getMac())) {
                if (update) {
                    node.setNodeName(device.getName());
                    moveNode(node, unicast);
                    mApi.updateNode(node);
                }
                return false;
            }
        }
        final ProvisionedMeshNode provisioned = getNode(unicast);
        if (provisioned != null && provisioned.getMac() == null) {
            provisioned.setMac(device.getAddress());
            mApi.updateNode(provisioned);
            return false;
        }
        final ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.id = System.currentTimeMillis();
        node.setUuid(UUID.randomUUID().toString());
        node.setNodeName(device.getName());
        node.setMac(device.getAddress());
        node.setUnicastAddress(unicast);
        node.setCompanyIdentifier(COMPANY_IDENTIFIER);
        node.getAddedNetKeys().add(new NodeKey(0));
        node.getAddedAppKeys().add(new NodeKey(0));
        final Map<Integer, MeshModel> models = new LinkedHashMap<>();
        models.put(CONFIGURATION_SERVER_MODEL_ID, SigModelParser.getSigModel(CONFIGURATION_SERVER_MODEL_ID));
        final VendorModel vendorModel = new VendorModel(VENDOR_MODEL_ID);
        vendorModel.getBoundAppKeyIndexes().add(0);
        models.put(VENDOR_MODEL_ID, vendorModel);
        node.getElements().put(unicast, new Element(unicast, 0, models));
        insertNode(node);
        return true;
    }

    public boolean updateNodeName(final ProvisionedMeshNode node, final String name) {
        node.setNodeName(name);
        mApi.updateNode(node);
        return true;
    }

    /**
     * Renames the element on the node it belongs to (found by its address).
     */
    public boolean updateElementName(final Element element, final String name) {
        final ProvisionedMeshNode node = getNode(element.getElementAddress());
        if (node == null || !node.getElements().containsKey(element.getElementAddress()))
            return false;
        element.setName(name);
        node.getElements().get(element.getElementAddress()).setName(name);
        mApi.updateNode(node);
        return true;
    }

    public boolean deleteNode(final ProvisionedMeshNode node) {
        for (ProvisionedMeshNode n : nodes) {
            if (n.getUuid().equals(node.getUuid())) {
                nodes.remove(n);
                mApi.mDb.provisionedMeshNodeDao().delete(n);
                mApi.networkUpdated();
                return true;
            }
        }
        return false;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * A group on the lowest free address of the provisioner's group ranges, not yet added to the
     * network; null if none is free.
     */
    public Group createGroup(final Provisioner provisioner, final String name) {
        for (int[] range : ranges(provisioner.allocatedGroupRanges)) {
            for (int address = range[0]; address <= range[1]; address++) {
                if (getGroup(address) == null)
                    return new Group(address, null, name);
            }
        }
        return null;
    }

    /**
     * A group on the given address, not yet added to the network; null if the address is not a
     * free group address of the provisioner's ranges.
     */
    public Group createGroup(final Provisioner provisioner, final int address, final String name) {
        if (!MeshAddress.isValidGroupAddress(address) || !inRanges(provisioner.allocatedGroupRanges, address) || getGroup(address) != null)
            return null;
        return new Group(address, null, name);
    }

    /**
     * As createGroup(Provisioner, ...) for the provisioner with this uuid; a null address takes
     * the lowest free one.
     */
    public Group createGroup(final UUID provisionerUuid, final Integer address, final String name) {
        for (Provisioner provisioner : provisioners) {
            if (provisioner.provisionerUuid.equals(provisionerUuid.toString()))
                return address == null ? createGroup(provisioner, name) : createGroup(provisioner, address, name);
        }
        return null;
    }

    /**
     * @return false if the network has a group on that address already
     */
    public boolean addGroup(final Group group) {
        if (getGroup(group.getAddress()) != null)
            return false;
        group.meshUuid = meshUuid;
        group.id = (int) mApi.mDb.groupDao().insert(group);
        groups.add(group);
        mApi.networkUpdated();
        return true;
    }

    /**
     * The models, on all nodes, that subscribe to the group's address.
     */
    public List<MeshModel> getModels(final Group group) {
        final List<MeshModel> models = new ArrayList<>();
        for (ProvisionedMeshNode node : nodes) {
            for (Element element : node.getElements().values()) {
                for (MeshModel model : element.getMeshModels().values()) {
                    if (model.getSubscribedAddresses().contains(group.getAddress()))
                        models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * Stores a new node (one with the same uuid is replaced) and reports the change.
     */
    void insertNode(final ProvisionedMeshNode node) {
        node.setMeshUuid(meshUuid);
        for (ProvisionedMeshNode n : nodes) {
            if (n.getUuid().equals(node.getUuid())) {
                nodes.remove(n);
                break;
            }
        }
        mApi.mDb.provisionedMeshNodeDao().insert(node);
        nodes.add(node);
        mApi.networkUpdated();
    }

    /**
     * The node one of whose element addresses is the given address.
     */
    ProvisionedMeshNode getNode(final int address) {
        for (ProvisionedMeshNode node : nodes) {
            final int first = node.getUnicastAddress();
            if (address >= first && address < first + Math.max(1, node.getElements().size()))
                return node;
        }
        return null;
    }

    private Group getGroup(final int address) {
        for (Group group : groups) {
            if (group.getAddress() == address)
                return group;
        }
        return null;
    }

    /**
     * Gives the node a new unicast address; its elements move with it.
     */
    private void moveNode(final ProvisionedMeshNode node, final int unicast) {
        final int delta = unicast - node.getUnicastAddress();
        if (delta == 0)
            return;
        final Map<Integer, Element> elements = new LinkedHashMap<>();
        for (Element element : node.getElements().values()) {
            final Element moved = new Element(element.getElementAddress() + delta, element.getLocationDescriptor(), element.getMeshModels());
            moved.setName(element.getName());
            elements.put(moved.getElementAddress(), moved);
        }
        node.setElements(elements);
        node.setUnicastAddress(unicast);
    }

    /**
     * Whether addresses address..address+count-1 are used by no node and no provisioner (other
     * than skip).
     */
    private boolean isFree(final int address, final int count, final Provisioner skip) {
        final int last = address + count - 1;
        for (ProvisionedMeshNode node : nodes) {
            final int first = node.getUnicastAddress();
            if (address <= first + Math.max(1, node.getElements().size()) - 1 && first <= last)
                return false;
        }
        for (Provisioner provisioner : provisioners) {
            final Integer provisionerAddress = provisioner.getProvisionerAddress();
            if (provisioner != skip && provisionerAddress != null && provisionerAddress >= address && provisionerAddress <= last)
                return false;
        }
        return true;
    }

    /**
     * The [low, high] pairs of a provisioner's range column.
     */
    static int[][] ranges(final String json) {
        return GSON.fromJson(json, int[][].class);
    }

    static boolean inRanges(final String json, final int address) {
        for (int[] range : ranges(json)) {
            if (address >= range[0] && address <= range[1])
                return true;
        }
        return false;
    }
}
