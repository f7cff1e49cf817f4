/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.meshprovisioner.Features;
import no.nordicsemi.android.meshprovisioner.MeshTypeConverters;
import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.utils.NetworkTransmitSettings;
import no.nordicsemi.android.meshprovisioner.utils.RelaySettings;

/**
 * A node of the network, a row of table nodes (data/ProvisionedMeshNodeDao_Impl). Its elements
 * and models are stored as JSON in the mElements column.
 */
public class ProvisionedMeshNode implements Parcelable {
    /**
     * Creation time in milliseconds; the node list is ordered by it (see getTimeStamp).
     */
    public long id;
    /**
     * The device type chosen on the node screen (spinner position).
     */
    public int deviceType;
    private String mNodeName;
    private Integer mTtl;
    private boolean mBlackListed;
    private Boolean mSecureNetworkBeaconSupported;
    private String mMeshUuid;
    private String mUuid;
    private int mSecurity;
    private int mUnicastAddress;
    private boolean mConfigured;
    private byte[] mDeviceKey;
    private int mSequenceNumber;
    private String mMac;
    private Integer mCompanyIdentifier;
    private Integer mProductIdentifier;
    private Integer mVersionIdentifier;
    private Integer mCrpl;
    private List<NodeKey> mAddedNetKeys = new ArrayList<>();
    private List<NodeKey> mAddedAppKeys = new ArrayList<>();
    private Map<Integer, Element> mElements = new LinkedHashMap<>();
    private int mSubscriptionAddresses;
    private NetworkTransmitSettings mNetworkTransmitSettings;
    private RelaySettings mRelaySettings;
    private Features mNodeFeatures;

    public ProvisionedMeshNode() {
    }

    protected ProvisionedMeshNode(final Parcel in) {
        id = in.readLong();
        deviceType = in.readInt();
        mNodeName = in.readString();
        mTtl = (Integer) in.readValue(null);
        mBlackListed = in.readInt() != 0;
        mSecureNetworkBeaconSupported = (Boolean) in.readValue(null);
        mMeshUuid = in.readString();
        mUuid = in.readString();
        mSecurity = in.readInt();
        mUnicastAddress = in.readInt();
        mConfigured = in.readInt() != 0;
        mDeviceKey = in.createByteArray();
        mSequenceNumber = in.readInt();
        mMac = in.readString();
        mCompanyIdentifier = (Integer) in.readValue(null);
        mProductIdentifier = (Integer) in.readValue(null);
        mVersionIdentifier = (Integer) in.readValue(null);
        mCrpl = (Integer) in.readValue(null);
        mAddedNetKeys = MeshTypeConverters.fromJsonToNodeKeys(in.readString());
        mAddedAppKeys = MeshTypeConverters.fromJsonToNodeKeys(in.readString());
        mElements = MeshTypeConverters.fromJsonToElements(in.readString());
        mSubscriptionAddresses = in.readInt();
        final int[] transmit = in.createIntArray();
        mNetworkTransmitSettings = transmit == null ? null : new NetworkTransmitSettings(transmit[0], transmit[1]);
        final int[] relay = in.createIntArray();
        mRelaySettings = relay == null ? null : new RelaySettings(relay[0], relay[1]);
        final int[] features = in.createIntArray();
        mNodeFeatures = features == null ? null : new Features(features[0], features[1], features[2], features[3]);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeInt(deviceType);
        dest.writeString(mNodeName);
        dest.writeValue(mTtl);
        dest.writeInt(mBlackListed ? 1 : 0);
        dest.writeValue(mSecureNetworkBeaconSupported);
        dest.writeString(mMeshUuid);
        dest.writeString(mUuid);
        dest.writeInt(mSecurity);
        dest.writeInt(mUnicastAddress);
        dest.writeInt(mConfigured ? 1 : 0);
        dest.writeByteArray(mDeviceKey);
        dest.writeInt(mSequenceNumber);
        dest.writeString(mMac);
        dest.writeValue(mCompanyIdentifier);
        dest.writeValue(mProductIdentifier);
        dest.writeValue(mVersionIdentifier);
        dest.writeValue(mCrpl);
        dest.writeString(MeshTypeConverters.nodeKeysToJson(mAddedNetKeys));
        dest.writeString(MeshTypeConverters.nodeKeysToJson(mAddedAppKeys));
        dest.writeString(MeshTypeConverters.elementsToJson(mElements));
        dest.writeInt(mSubscriptionAddresses);
        dest.writeIntArray(mNetworkTransmitSettings == null ? null
                : new int[]{mNetworkTransmitSettings.getNetworkTransmitCount(), mNetworkTransmitSettings.getNetworkIntervalSteps()});
        dest.writeIntArray(mRelaySettings == null ? null
                : new int[]{mRelaySettings.getRelayTransmitCount(), mRelaySettings.getRelayIntervalSteps()});
        dest.writeIntArray(mNodeFeatures == null ? null
                : new int[]{mNodeFeatures.getFriend(), mNodeFeatures.getLowPower(), mNodeFeatures.getProxy(), mNodeFeatures.getRelay()});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProvisionedMeshNode> CREATOR = new Creator<ProvisionedMeshNode>() {
        @Override
        public ProvisionedMeshNode createFromParcel(final Parcel source) {
            return new ProvisionedMeshNode(source);
        }

        @Override
        public ProvisionedMeshNode[] newArray(final int size) {
            return new ProvisionedMeshNode[size];
        }
    };

    public long getTimeStamp() {
        return id;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(final String nodeName) {
        mNodeName = nodeName;
    }

    /**
     * The node's default TTL; null until it has been read.
     */
    public Integer getTtl() {
        return mTtl;
    }

    public void setTtl(final Integer ttl) {
        mTtl = ttl;
    }

    public boolean isBlackListed() {
        return mBlackListed;
    }

    public void setBlackListed(final boolean blackListed) {
        mBlackListed = blackListed;
    }

    public Boolean isSecureNetworkBeaconSupported() {
        return mSecureNetworkBeaconSupported;
    }

    public void setSecureNetworkBeaconSupported(final Boolean supported) {
        mSecureNetworkBeaconSupported = supported;
    }

    public String getMeshUuid() {
        return mMeshUuid;
    }

    public void setMeshUuid(final String meshUuid) {
        mMeshUuid = meshUuid;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(final String uuid) {
        mUuid = uuid;
    }

    public int getSecurity() {
        return mSecurity;
    }

    public void setSecurity(final int security) {
        mSecurity = security;
    }

    public int getUnicastAddress() {
        return mUnicastAddress;
    }

    public void setUnicastAddress(final int unicastAddress) {
        mUnicastAddress = unicastAddress;
    }

    public boolean isConfigured() {
        return mConfigured;
    }

    public void setConfigured(final boolean configured) {
        mConfigured = configured;
    }

    public byte[] getDeviceKey() {
        return mDeviceKey;
    }

    public void setDeviceKey(final byte[] deviceKey) {
        mDeviceKey = deviceKey;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public void setSequenceNumber(final int sequenceNumber) {
        mSequenceNumber = sequenceNumber;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(final String mac) {
        mMac = mac;
    }

    public Integer getCompanyIdentifier() {
        return mCompanyIdentifier;
    }

    public void setCompanyIdentifier(final Integer companyIdentifier) {
        mCompanyIdentifier = companyIdentifier;
    }

    public Integer getProductIdentifier() {
        return mProductIdentifier;
    }

    public void setProductIdentifier(final Integer productIdentifier) {
        mProductIdentifier = productIdentifier;
    }

    public Integer getVersionIdentifier() {
        return mVersionIdentifier;
    }

    public void setVersionIdentifier(final Integer versionIdentifier) {
        mVersionIdentifier = versionIdentifier;
    }

    public Integer getCrpl() {
        return mCrpl;
    }

    public void setCrpl(final Integer crpl) {
        mCrpl = crpl;
    }

    public List<NodeKey> getAddedNetKeys() {
        return mAddedNetKeys;
    }

    public void setAddedNetKeys(final List<NodeKey> addedNetKeys) {
        mAddedNetKeys = addedNetKeys;
    }

    public List<NodeKey> getAddedAppKeys() {
        return mAddedAppKeys;
    }

    public void setAddedAppKeys(final List<NodeKey> addedAppKeys) {
        mAddedAppKeys = addedAppKeys;
    }

    /**
     * Elements keyed by element address, primary element first.
     */
    public Map<Integer, Element> getElements() {
        return mElements;
    }

    public void setElements(final Map<Integer, Element> elements) {
        mElements = elements;
    }

    /**
     * The one group address this node's vendor model subscribes to; 0 for none.
     */
    public int getSubscriptionAddresses() {
        return mSubscriptionAddresses;
    }

    public void setSubscriptionAddresses(final int subscriptionAddresses) {
        mSubscriptionAddresses = subscriptionAddresses;
    }

    /**
     * Records a confirmed subscription of the vendor model to this address.
     */
    public void addSubsAddrPhy(final int address) {
        mSubscriptionAddresses = address;
    }

    /**
     * Records a confirmed removal of the subscription to this address.
     */
    public void rmvSubsAddrPhy(final int address) {
        if (mSubscriptionAddresses == address)
            mSubscriptionAddresses = 0;
    }

    public NetworkTransmitSettings getNetworkTransmitSettings() {
        return mNetworkTransmitSettings;
    }

    public void setNetworkTransmitSettings(final NetworkTransmitSettings settings) {
        mNetworkTransmitSettings = settings;
    }

    public RelaySettings getRelaySettings() {
        return mRelaySettings;
    }

    public void setRelaySettings(final RelaySettings settings) {
        mRelaySettings = settings;
    }

    public Features getNodeFeatures() {
        return mNodeFeatures;
    }

    public void setNodeFeatures(final Features features) {
        mNodeFeatures = features;
    }
}
