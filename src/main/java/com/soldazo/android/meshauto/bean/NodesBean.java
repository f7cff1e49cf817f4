/*
 * Maps one row of the xUtils "nodes" table to a serializable object, with plain getters and
 * setters. It holds a mesh node's identity, keys, addresses, vendor identifiers, transmit settings
 * and feature flags. Rows are keyed by the uuid string, while the separate id column is an
 * ordinary value. deviceKey and versionId have no @Column and are not part of the table mapping,
 * so the stored device key is the byte array in bytesDeviceKey. Elements and key lists are each
 * kept as a single String column.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "nodes")
public class NodesBean implements Serializable {
    @Column(name = "id")
    private long id;
    /**
     * Primary key: a String with no autoGen, so it must be set before the node is saved.
     */
    @Column(name = "uuid",isId = true)
    private String uuid;
    private String deviceKey;
    /**
     * A byte array stored in the device_key column. The getter returns, and the setter keeps, the
     * same array reference, so later changes to that array show up in this object.
     */
    @Column(name = "device_key")
    private byte[] bytesDeviceKey;
    @Column(name = "unicast_address")
    private int unicastAddress;
    @Column(name = "name")
    private String name;
    @Column(name = "mac")
    private String mac;

    @Column(name = "cid")
    private int cid;
    @Column(name = "pid")
    private int pid;
    @Column(name = "vid")
    private int vid;
    @Column(name = "crpl")
    private int crpl;

    /**
     * Security, configured, blacklisted, the beacon setting and the feature fields below are
     * stored as int columns rather than booleans, so any meaning of their values lies with the
     * code that sets them.
     */
    @Column(name = "security")
    private int security;
    @Column(name = "seq_number")
    private int seqNumber;
    @Column(name = "ttl")
    private int ttl;
    @Column(name = "configured")
    private int configured;
    /**
     * The field name differs from its column name, mElements, and its accessors are getmElements
     * and setmElements. Code that refers to this value by column or accessor must use those names.
     */
    @Column(name = "mElements")
    private String elements;
    /**
     * Network keys and application keys are each held as one String column whose encoding is
     * chosen by the caller.
     */
    @Column(name = "netKeys")
    private String netKeys;
    @Column(name = "appKeys")
    private String appKeys;
    @Column(name = "mesh_uuid")
    private String meshUuid;
    @Column(name = "device_type")
    private int deviceType;
    @Column(name = "blacklisted")
    private int blacklisted;
    @Column(name = "secureNetworkBeacon")
    private int secureNetworkBeacon;
    @Column(name = "subscription_addresses")
    private int subscriptionAddresses;
    /**
     * Transmit count and interval-step pairs for network and relay traffic. Each is a separate int
     * column, and the setters do no range check.
     */
    @Column(name = "networkTransmitCount")
    private int networkTransmitCount;
    @Column(name = "networkIntervalSteps")
    private int networkIntervalSteps;
    @Column(name = "relayTransmitCount")
    private int relayTransmitCount;
    @Column(name = "relayIntervalSteps")
    private int relayIntervalSteps;
    @Column(name = "friend")
    private int friend;
    @Column(name = "lowPower")
    private int lowPower;
    @Column(name = "proxy")
    private int proxy;
    @Column(name = "relay")
    private int relay;


    private long versionId;

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public byte[] getBytesDeviceKey() {
        return bytesDeviceKey;
    }

    public void setBytesDeviceKey(byte[] bytesDeviceKey) {
        this.bytesDeviceKey = bytesDeviceKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getId() {
        return id;
    }

    /**
     * The int parameter is widened into the long id field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getBlacklisted() {
        return blacklisted;
    }

    public void setBlacklisted(int blacklisted) {
        this.blacklisted = blacklisted;
    }

    public int getSecureNetworkBeacon() {
        return secureNetworkBeacon;
    }

    public void setSecureNetworkBeacon(int secureNetworkBeacon) {
        this.secureNetworkBeacon = secureNetworkBeacon;
    }

    public String getMeshUuid() {
        return meshUuid;
    }

    public void setMeshUuid(String meshUuid) {
        this.meshUuid = meshUuid;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public void setUnicastAddress(int unicastAddress) {
        this.unicastAddress = unicastAddress;
    }

    public int getConfigured() {
        return configured;
    }

    public void setConfigured(int configured) {
        this.configured = configured;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(int seqNumber) {
        this.seqNumber = seqNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getCrpl() {
        return crpl;
    }

    public void setCrpl(int crpl) {
        this.crpl = crpl;
    }

    public String getNetKeys() {
        return netKeys;
    }

    public void setNetKeys(String netKeys) {
        this.netKeys = netKeys;
    }

    public String getAppKeys() {
        return appKeys;
    }

    public void setAppKeys(String appKeys) {
        this.appKeys = appKeys;
    }

    public String getmElements() {
        return elements;
    }

    public void setmElements(String mElements) {
        this.elements = mElements;
    }

    public int getSubscriptionAddresses() {
        return subscriptionAddresses;
    }

    public void setSubscriptionAddresses(int subscriptionAddresses) {
        this.subscriptionAddresses = subscriptionAddresses;
    }

    public int getNetworkTransmitCount() {
        return networkTransmitCount;
    }

    public void setNetworkTransmitCount(int networkTransmitCount) {
        this.networkTransmitCount = networkTransmitCount;
    }

    public int getNetworkIntervalSteps() {
        return networkIntervalSteps;
    }

    public void setNetworkIntervalSteps(int networkIntervalSteps) {
        this.networkIntervalSteps = networkIntervalSteps;
    }

    public int getRelayTransmitCount() {
        return relayTransmitCount;
    }

    public void setRelayTransmitCount(int relayTransmitCount) {
        this.relayTransmitCount = relayTransmitCount;
    }

    public int getRelayIntervalSteps() {
        return relayIntervalSteps;
    }

    public void setRelayIntervalSteps(int relayIntervalSteps) {
        this.relayIntervalSteps = relayIntervalSteps;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getLowPower() {
        return lowPower;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }

    public int getProxy() {
        return proxy;
    }

    public void setProxy(int proxy) {
        this.proxy = proxy;
    }

    public int getRelay() {
        return relay;
    }

    public void setRelay(int relay) {
        this.relay = relay;
    }
}
