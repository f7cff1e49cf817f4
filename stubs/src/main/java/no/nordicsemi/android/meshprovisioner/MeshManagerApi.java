/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.models.SigModelParser;
import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningState.States;
import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ConfigMessage;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessageHandler;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ProxyConfigMessage;
import no.nordicsemi.android.meshprovisioner.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.meshprovisioner.utils.InputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;
import no.nordicsemi.android.meshprovisioner.utils.OutputOOBAction;

/**
 * Entry point of the mesh stack: keeps the network in the Room database MeshNetworkDb, turns
 * messages into proxy PDUs for the GATT link and received PDUs back into messages, and
 * provisions devices.
 * <p>
 * PDUs are plain (no network, transport or provisioning encryption). A proxy PDU is one header
 * byte (bits 7-6 SAR: 00 complete, 01 first, 10 continuation, 11 last; bits 5-0 type: 0x00
 * network, 0x02 proxy configuration, 0x03 provisioning) and a segment of at most MTU - 3 - 1
 * bytes. A network message is src (2 bytes, big-endian, the selected provisioner's address), dst
 * (2 bytes, big-endian) and the access payload; a proxy configuration message is src, dst, the
 * proxy configuration opcode and its parameters; a provisioning message is the provisioning PDU
 * type and its fields. The provisioning data PDU (0x07) carries, in clear and big-endian: net key
 * (16), net key index (2), flags (1), IV index (4), unicast address (2) and the application key
 * with index 0 (16).
 */
public class MeshManagerApi {
    private static final int PDU_TYPE_NETWORK = 0x00;
    private static final int PDU_TYPE_PROXY_CONFIGURATION = 0x02;
    private static final int PDU_TYPE_PROVISIONING = 0x03;
    private static final int SAR_COMPLETE = 0x00;
    private static final int SAR_FIRST = 0x01;
    private static final int SAR_CONTINUATION = 0x02;
    private static final int SAR_LAST = 0x03;
    private static final byte PROVISIONING_INVITE = 0x00;
    private static final byte PROVISIONING_CAPABILITIES = 0x01;
    private static final byte PROVISIONING_START = 0x02;
    private static final byte PROVISIONING_DATA = 0x07;
    private static final byte PROVISIONING_COMPLETE = 0x08;
    private static final byte PROVISIONING_FAILED = 0x09;
    private static final int ATTENTION_TIMER_SECONDS = 5;
    private static final long INCOMPLETE_TIMEOUT_MS = 10000;
    private static final int PROVISIONER_ADDRESS = 0x0001;
    private static final int DEFAULT_TTL = 5;

    final MeshNetworkDb mDb;
    private final SecureRandom mRandom = new SecureRandom();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MeshManagerCallbacks mMeshManagerCallbacks;
    private MeshStatusCallbacks mMeshStatusCallbacks;
    private MeshProvisioningStatusCallbacks mProvisioningStatusCallbacks;
    private MeshNetwork mMeshNetwork;
    private UnprovisionedMeshNode mUnprovisionedMeshNode;
    /**
     * The configuration message last sent to each address, to tell what a status confirms.
     */
    private final Map<Integer, MeshMessage> mLastRequests = new HashMap<>();
    /**
     * A segmented PDU being reassembled, and its type.
     */
    private ByteArrayOutputStream mIncomingPdu;
    private int mIncomingType;
    private final Runnable mIncompleteTimer = this::onIncompleteTimerExpired;

    public MeshManagerApi(final Context context) {
        mDb = Room.databaseBuilder(context, MeshNetworkDb.class, MeshNetworkDb.DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public void setMeshManagerCallbacks(final MeshManagerCallbacks callbacks) {
        mMeshManagerCallbacks = callbacks;
    }

    public void setMeshStatusCallbacks(final MeshStatusCallbacks callbacks) {
        mMeshStatusCallbacks = callbacks;
    }

    public void setProvisioningStatusCallbacks(final MeshProvisioningStatusCallbacks callbacks) {
        mProvisioningStatusCallbacks = callbacks;
    }

    /**
     * Null until loadMeshNetwork has run.
     */
    public MeshNetwork getMeshNetwork() {
        return mMeshNetwork;
    }

    /**
     * Loads the stored network (the one last selected), or on first start creates and stores
     * one, then reports it through onNetworkLoaded.
     */
    public void loadMeshNetwork() {
        MeshNetwork network = null;
        try {
            for (MeshNetwork stored : mDb.meshNetworkDao().getMeshNetworks()) {
                if (network == null || stored.lastSelected)
                    network = stored;
            }
            if (network == null) {
                network = createMeshNetwork();
            } else {
                network.netKeys.addAll(mDb.networkKeysDao().loadNetworkKeys(network.meshUuid));
                network.appKeys.addAll(mDb.applicationKeysDao().loadApplicationKeys(network.meshUuid));
                network.provisioners.addAll(mDb.provisionersDao().getProvisioners(network.meshUuid));
                network.nodes.addAll(mDb.provisionedMeshNodeDao().getNodes(network.meshUuid));
                network.groups.addAll(mDb.groupsDao().loadGroups(network.meshUuid));
            }
        } catch (RuntimeException e) {
            mMeshManagerCallbacks.onNetworkLoadFailed(e.getMessage());
            return;
        }
        network.mApi = this;
        mMeshNetwork = network;
        mMeshManagerCallbacks.onNetworkLoaded(network);
    }

    /**
     * One network key and one application key (index 0, bound to it) and one provisioner.
     */
    private MeshNetwork createMeshNetwork() {
        final long now = System.currentTimeMillis();
        final MeshNetwork network = new MeshNetwork(UUID.randomUUID().toString());
        network.meshName = "Mesh Network";
        network.timestamp = now;
        network.lastSelected = true;
        network.sequenceNumbers = "{}";
        final NetworkKey netKey = new NetworkKey(0, randomKey());
        netKey.meshUuid = network.meshUuid;
        netKey.name = "Network Key 1";
        netKey.timestamp = now;
        final ApplicationKey appKey = new ApplicationKey(0, randomKey(), netKey.getKeyIndex());
        appKey.meshUuid = network.meshUuid;
        appKey.name = "Application Key 1";
        final Provisioner provisioner = new Provisioner(UUID.randomUUID().toString(), network.meshUuid);
        provisioner.name = Build.MODEL;
        provisioner.allocatedUnicastRanges = "[[1,32767]]";
        provisioner.allocatedGroupRanges = "[[49152,65279]]";
        provisioner.allocatedSceneRanges = "[[1,65535]]";
        provisioner.provisionerAddress = PROVISIONER_ADDRESS;
        provisioner.globalTtl = DEFAULT_TTL;
        provisioner.lastSelected = true;
        mDb.runInTransaction(() -> {
            mDb.meshNetworkDao().insert(network);
            netKey.id = mDb.networkKeyDao().insert(netKey);
            appKey.id = mDb.applicationKeyDao().insert(appKey);
            mDb.provisionerDao().insert(provisioner);
        });
        network.netKeys.add(netKey);
        network.appKeys.add(appKey);
        network.provisioners.add(provisioner);
        return network;
    }

    /**
     * Stores a changed node and reports the change.
     */
    public void updateNode(final ProvisionedMeshNode node) {
        mDb.provisionedMeshNodeDao().update(node);
        final List<ProvisionedMeshNode> nodes = mMeshNetwork.nodes;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getUuid().equals(node.getUuid()))
                nodes.set(i, node);
        }
        networkUpdated();
    }

    void networkUpdated() {
        mMeshManagerCallbacks.onNetworkUpdated(mMeshNetwork);
    }

    /**
     * Encodes a message to dst and hands each proxy PDU to onMeshPduCreated, then reports
     * onMeshMessageProcessed. A proxy configuration message goes to the connected proxy itself.
     *
     * @throws IllegalArgumentException if no network is loaded, the provisioner has no address or
     *                                  dst is not a unicast, virtual or group address
     */
    public void createMeshPdu(final int dst, final MeshMessage meshMessage) {
        final Integer src = requireNetwork().getSelectedProvisioner().getProvisionerAddress();
        if (src == null)
            throw new IllegalArgumentException("The provisioner has no unicast address");
        final int type;
        if (meshMessage instanceof ProxyConfigMessage) {
            type = PDU_TYPE_PROXY_CONFIGURATION;
        } else if (MeshAddress.isValidUnicastAddress(dst) || MeshAddress.isValidGroupAddress(dst) || (dst & 0xC000) == 0x8000) {
            type = PDU_TYPE_NETWORK;
        } else {
            throw new IllegalArgumentException("Invalid destination address " + MeshAddress.formatAddress(dst, true));
        }
        final byte[] access = MeshMessageHandler.createAccessPayload(meshMessage);
        // The network message built here has no TTL, sequence number, IV index bit or MIC, and no
        // sequence number is counted; the nRF Mesh library builds a full network PDU with these
        // fields.
        final byte[] message = ByteBuffer.allocate(4 + access.length)
                .putShort((short) (int) src).putShort((short) dst).put(access).array();
        for (byte[] pdu : segment(type, message)) {
            mMeshManagerCallbacks.onMeshPduCreated(pdu);
        }
        if (meshMessage instanceof ConfigMessage)
            mLastRequests.put(dst, meshMessage);
        mMeshStatusCallbacks.onMeshMessageProcessed(dst, meshMessage);
    }

    /**
     * A notification from a Data Out characteristic (proxy or provisioning service): segments are
     * collected until the PDU is complete, then it is decoded and reported. If the next segment
     * does not come within 10 s, the PDU is dropped and onTransactionFailed reports its sender.
     */
    public void handleNotifications(final int mtu, final byte[] pdu) {
        final int sar = (pdu[0] & 0xFF) >> 6;
        final int type = pdu[0] & 0x3F;
        if (sar == SAR_COMPLETE) {
            handlePdu(type, Arrays.copyOfRange(pdu, 1, pdu.length));
            return;
        }
        if (sar == SAR_FIRST) {
            mIncomingPdu = new ByteArrayOutputStream();
            mIncomingType = type;
        } else if (mIncomingPdu == null || type != mIncomingType) {
            return;
        }
        mIncomingPdu.write(pdu, 1, pdu.length - 1);
        mHandler.removeCallbacks(mIncompleteTimer);
        if (sar == SAR_LAST) {
            final byte[] message = mIncomingPdu.toByteArray();
            mIncomingPdu = null;
            handlePdu(type, message);
        } else {
            mHandler.postDelayed(mIncompleteTimer, INCOMPLETE_TIMEOUT_MS);
        }
    }

    private void onIncompleteTimerExpired() {
        final byte[] partial = mIncomingPdu.toByteArray();
        mIncomingPdu = null;
        final int src = mIncomingType != PDU_TYPE_PROVISIONING && partial.length >= 2 ? readAddress(partial, 0) : MeshAddress.UNASSIGNED_ADDRESS;
        mMeshStatusCallbacks.onTransactionFailed(src, true);
    }

    private void handlePdu(final int type, final byte[] message) {
        if (type == PDU_TYPE_PROVISIONING) {
            handleProvisioningPdu(message);
            return;
        }
        if (message.length <= 4 || (type != PDU_TYPE_NETWORK && type != PDU_TYPE_PROXY_CONFIGURATION))
            return;
        final int src = readAddress(message, 0);
        final byte[] payload = Arrays.copyOfRange(message, 4, message.length);
        final MeshMessage meshMessage = type == PDU_TYPE_NETWORK
                ? MeshMessageHandler.parseAccessPayload(payload)
                : MeshMessageHandler.parseProxyConfiguration(payload);
        if (meshMessage == null)
            return;
        if (meshMessage instanceof ConfigMessage)
            applyStatus(src, meshMessage);
        mMeshStatusCallbacks.onMeshMessageReceived(src, meshMessage);
    }

    /**
     * Brings the sending node up to date with a configuration status and stores it; a node reset
     * status removes the node.
     */
    private void applyStatus(final int src, final MeshMessage status) {
        if (mMeshNetwork == null)
            return;
        final ProvisionedMeshNode node = mMeshNetwork.getNode(src);
        if (node == null)
            return;
        if (status instanceof ConfigNodeResetStatus) {
            mMeshNetwork.deleteNode(node);
        } else if (MeshMessageHandler.applyStatus(node, mLastRequests.get(src), status)) {
            updateNode(node);
        }
    }

    /**
     * The device UUID: the first 16 bytes of the Provisioning service data, big-endian.
     */
    public UUID getDeviceUuid(final byte[] serviceData) {
        final ByteBuffer buffer = ByteBuffer.wrap(serviceData, 0, 16);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * Sends a Provisioning Invite; the device answers with its capabilities, reported as
     * PROVISIONING_CAPABILITIES with the node's capabilities filled in.
     */
    public void identifyNode(final UUID deviceUuid) {
        requireNetwork();
        mUnprovisionedMeshNode = new UnprovisionedMeshNode(deviceUuid);
        sendProvisioningPdu(new byte[]{PROVISIONING_INVITE, ATTENTION_TIMER_SECONDS}, States.PROVISIONING_INVITE);
    }

    public void startProvisioning(final UnprovisionedMeshNode node) {
        startProvisioning(node, AuthenticationOOBMethods.NO_OOB_AUTHENTICATION, 0, 0);
    }

    /**
     * No static OOB value is asked for or used; the nRF Mesh library uses the static OOB value in
     * the confirmation exchange.
     */
    public void startProvisioningWithStaticOOB(final UnprovisionedMeshNode node) {
        startProvisioning(node, AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION, 0, 0);
    }

    /**
     * Nothing waits for the value the device outputs; in the nRF Mesh library the user enters that
     * value and it goes into the confirmation exchange.
     */
    public void startProvisioningWithOutputOOB(final UnprovisionedMeshNode node, final OutputOOBAction action) {
        startProvisioning(node, AuthenticationOOBMethods.OUTPUT_OOB_AUTHENTICATION, action.ordinal(),
                node.getProvisioningCapabilities() == null ? 0 : node.getProvisioningCapabilities().getOutputOOBSize());
    }

    /**
     * No value is made for the user to enter on the device; the nRF Mesh library generates one and
     * uses it in the confirmation exchange.
     */
    public void startProvisioningWithInputOOB(final UnprovisionedMeshNode node, final InputOOBAction action) {
        startProvisioning(node, AuthenticationOOBMethods.INPUT_OOB_AUTHENTICATION, action.ordinal(),
                node.getProvisioningCapabilities() == null ? 0 : node.getProvisioningCapabilities().getInputOOBSize());
    }

    /**
     * Sends Provisioning Start and then the provisioning data for the unicast address assigned
     * with MeshNetwork.assignUnicastAddress. The device answers Complete or Failed.
     */
    private void startProvisioning(final UnprovisionedMeshNode node, final AuthenticationOOBMethods method,
                                   final int action, final int size) {
        final MeshNetwork network = requireNetwork();
        final ProvisioningCapabilities capabilities = node.getProvisioningCapabilities();
        if (capabilities == null)
            throw new IllegalArgumentException("The device has not reported its capabilities");
        if (!capabilities.getAvailableOOBTypes().contains(method))
            throw new IllegalArgumentException("The device does not support " + method);
        if (!MeshAddress.isValidUnicastAddress(network.mUnicastAddress))
            throw new IllegalArgumentException("No unicast address assigned to the device");
        mUnprovisionedMeshNode = node;
        // Algorithm 0x00 (FIPS P-256) and no OOB public key, then the authentication chosen.
        sendProvisioningPdu(new byte[]{PROVISIONING_START, 0x00, 0x00, (byte) method.ordinal(), (byte) action, (byte) size},
                States.PROVISIONING_START);
        // Provisioning Data follows Start at once, with no Public Key, Confirmation or Random
        // exchange, and it carries the app key; in the nRF Mesh library the data PDU goes out only
        // after that exchange, encrypted and with a MIC, and it holds no app key.
        final NetworkKey netKey = network.netKeys.get(0);
        final ApplicationKey appKey = network.getAppKey(0);
        final byte[] data = ByteBuffer.allocate(42)
                .put(PROVISIONING_DATA)
                .put(netKey.getKey())
                .putShort((short) netKey.getKeyIndex())
                .put((byte) (network.ivUpdateState != 0 ? 0x02 : 0x00))
                .putInt(network.ivIndex)
                .putShort((short) network.mUnicastAddress)
                .put(appKey.getKey())
                .array();
        sendProvisioningPdu(data, States.PROVISIONING_DATA_SENT);
    }

    private void sendProvisioningPdu(final byte[] pdu, final States state) {
        for (byte[] segment : segment(PDU_TYPE_PROVISIONING, pdu)) {
            mMeshManagerCallbacks.sendProvisioningPdu(mUnprovisionedMeshNode, segment);
        }
        mProvisioningStatusCallbacks.onProvisioningStateChanged(mUnprovisionedMeshNode, state, pdu);
    }

    private void handleProvisioningPdu(final byte[] pdu) {
        final UnprovisionedMeshNode node = mUnprovisionedMeshNode;
        if (node == null || pdu.length == 0)
            return;
        // Only Capabilities, Complete and Failed are read; the nRF Mesh library also handles the
        // device's Public Key, Confirmation and Random PDUs, which this flow never asks for.
        switch (pdu[0]) {
            case PROVISIONING_CAPABILITIES:
                node.setProvisioningCapabilities(new ProvisioningCapabilities(pdu));
                mProvisioningStatusCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_CAPABILITIES, pdu);
                break;
            case PROVISIONING_COMPLETE:
                final ProvisionedMeshNode provisioned = createProvisionedNode(node);
                mMeshNetwork.insertNode(provisioned);
                mUnprovisionedMeshNode = null;
                mProvisioningStatusCallbacks.onProvisioningCompleted(provisioned, States.PROVISIONING_COMPLETE, pdu);
                break;
            case PROVISIONING_FAILED:
                mUnprovisionedMeshNode = null;
                mProvisioningStatusCallbacks.onProvisioningFailed(node, States.PROVISIONING_FAILED, pdu);
                break;
        }
    }

    /**
     * The new node: one element per element the device reported, the Configuration Server model
     * in the primary one (the rest comes with its composition data), the keys sent to it and a
     * random device key.
     */
    private ProvisionedMeshNode createProvisionedNode(final UnprovisionedMeshNode unprovisioned) {
        final int unicast = mMeshNetwork.mUnicastAddress;
        final ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.id = System.currentTimeMillis();
        node.setUuid(unprovisioned.getDeviceUuid().toString());
        node.setNodeName(unprovisioned.getNodeName());
        node.setUnicastAddress(unicast);
        // The device key here is random and never reaches the device; in a real provisioning both
        // sides derive it from the ECDH shared secret and the provisioning salt.
        node.setDeviceKey(randomKey());
        node.getAddedNetKeys().add(new NodeKey(mMeshNetwork.netKeys.get(0).getKeyIndex()));
        // App key 0 counts as added at once because it went in the provisioning data; in the nRF
        // Mesh library a node gets application keys only through Config AppKey Add after
        // provisioning.
        node.getAddedAppKeys().add(new NodeKey(0));
        final int count = Math.max(1, unprovisioned.getProvisioningCapabilities().getNumberOfElements());
        final Map<Integer, Element> elements = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            final Map<Integer, MeshModel> models = new LinkedHashMap<>();
            if (i == 0)
                models.put(MeshNetwork.CONFIGURATION_SERVER_MODEL_ID, SigModelParser.getSigModel(MeshNetwork.CONFIGURATION_SERVER_MODEL_ID));
            elements.put(unicast + i, new Element(unicast + i, 0, models));
        }
        node.setElements(elements);
        return node;
    }

    /**
     * Cuts a message into proxy PDUs of at most MTU - 3 bytes (header included).
     */
    private List<byte[]> segment(final int type, final byte[] message) {
        final int max = mMeshManagerCallbacks.getMtu() - 3 - 1;
        final List<byte[]> pdus = new ArrayList<>();
        for (int offset = 0; offset == 0 || offset < message.length; offset += max) {
            final int length = Math.min(max, message.length - offset);
            final int sar;
            if (message.length <= max)
                sar = SAR_COMPLETE;
            else if (offset == 0)
                sar = SAR_FIRST;
            else
                sar = offset + length == message.length ? SAR_LAST : SAR_CONTINUATION;
            final byte[] pdu = new byte[1 + length];
            pdu[0] = (byte) ((sar << 6) | type);
            System.arraycopy(message, offset, pdu, 1, length);
            pdus.add(pdu);
        }
        return pdus;
    }

    private MeshNetwork requireNetwork() {
        if (mMeshNetwork == null)
            throw new IllegalArgumentException("No mesh network loaded");
        return mMeshNetwork;
    }

    private byte[] randomKey() {
        final byte[] key = new byte[16];
        mRandom.nextBytes(key);
        return key;
    }

    private static int readAddress(final byte[] data, final int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }
}
