/*
 * Stand-in for the device: a Soldazo solar street-light controller with its Bluetooth mesh proxy,
 * for tests and the start (StartApp). It drives Robolectric's Bluetooth shadows, so it lives in
 * test scope. It holds no app logic: it decodes what the app writes from the bytes alone (it does
 * not use the mesh stand-in's codec) and answers from its own state.
 */
package com.soldazo.android.meshauto;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One controller. While in range it advertises the Mesh Proxy service (0x1828) once provisioned,
 * or the Mesh Provisioning service (0x1827, with its device UUID and OOB information as service
 * data) while not, and accepts GATT connections that expose the same service.
 * <p>
 * On the link it speaks the mesh stand-in's plain PDUs: a proxy PDU is one header byte (bits 7-6
 * SAR, bits 5-0 type: 0x00 network, 0x02 proxy configuration, 0x03 provisioning) and a segment; a
 * network message is src (2, big-endian), dst (2, big-endian) and the access payload. Its own
 * answers are cut to the negotiated ATT MTU (MTU - 3 - 1 bytes a segment).
 * <ul>
 * <li>Proxy configuration: set filter type / add / remove addresses, answered by a filter status
 * sent from its unicast address.</li>
 * <li>Vendor messages (company 0x0504): D0 read (type 01 parameter block, 02 real-time readings,
 * 03 common block) answered `D6 04 05` + the stored data; D1 find answered `D3 04 05 00 00`; D4
 * common write and D4 parameter write (8 chunks 0x81..0x88, each acknowledged `D3 04 05 0k` with k
 * the next chunk wanted, the last `D3 04 05 00`; a whole 118-byte block to a group) store what
 * they carry. A message whose identification code is not the device's code is answered
 * `D3 04 05 FE` (a find `D3 04 05 FE FE`: find statuses repeat the result in byte 4) and changes
 * nothing; a layout it does not know is answered `D3 04 05 FF`. A parameter block whose new code
 * differs from its (matching) old code changes the device's code.</li>
 * <li>SIG configuration: composition data, default TTL, GATT proxy state, network transmit, model
 * subscriptions, node reset, application keys, model app bindings, answered from its state as the Mesh Profile
 * defines.</li>
 * <li>Provisioning (unprovisioned only): Invite, Start and Data, answered with Capabilities and
 * Complete (or Failed); it then takes the unicast address and keys and becomes a proxy node.</li>
 * </ul>
 * Only messages to its unicast address get answers; messages to 0xFFFF or to a group it
 * subscribed to are acted on silently. Every access payload it acts on is logged.
 */
public class ControllerStandIn {

    public static final UUID MESH_PROVISIONING_UUID = uuid16(0x1827);
    public static final UUID MESH_PROVISIONING_DATA_IN = uuid16(0x2ADB);
    public static final UUID MESH_PROVISIONING_DATA_OUT = uuid16(0x2ADC);
    public static final UUID MESH_PROXY_UUID = uuid16(0x1828);
    public static final UUID MESH_PROXY_DATA_IN = uuid16(0x2ADD);
    public static final UUID MESH_PROXY_DATA_OUT = uuid16(0x2ADE);
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = uuid16(0x2902);

    /** Company identifier of the vendor model, and its composition data identifiers. */
    public static final int COMPANY_ID = 0x0504;
    public static final int VENDOR_MODEL_ID = 0x05040000;
    public static final int CONFIGURATION_SERVER_MODEL_ID = 0x0000;
    private static final int PRODUCT_ID = 0x6212;
    private static final int VERSION_ID = 0x0001;
    private static final int CRPL = 0x000A;
    /** Features: proxy supported (bit 1). */
    private static final int FEATURES = 0x0002;
    /** The largest ATT MTU the device accepts. */
    private static final int MAX_MTU = 517;
    /** While in range and without an open link, it advertises again at this interval. */
    private static final long ADVERTISING_INTERVAL_MS = 1000;

    private static final int PDU_NETWORK = 0x00;
    private static final int PDU_PROXY_CONFIGURATION = 0x02;
    private static final int PDU_PROVISIONING = 0x03;

    private static final int STATUS_OK = 0x00;
    private static final int STATUS_CODE_ERROR = 0xFE;
    private static final int STATUS_COMMAND_ERROR = 0xFF;

    private static final int PARAMETER_BLOCK_LENGTH = 118;

    /**
     * Parameter block (parameter write layout) until a write replaces it: the values of the protocol's read
     * example (inspection 60, test mode, 1500 mA, on 18:00 / off 00:00, LiFePO4 ...), with
     * morning-light and T1 sensation on.
     */
    private static final String DEFAULT_PARAMETERS = ""
            + "090A000000000C423C00050096000012"
            + "000005090A000A00B400000000000A00"
            + "640050003C003C003C00320021001E00"
            + "00000000000000000000000002005401"
            + "45013601320023001400000000000000"
            + "000000000000C8000500010000000000"
            + "0000000000000300010018016801E803"
            + "63D863D80000";
    /**
     * Real-time readings (real-time reply body, offsets 5-94) until a test sets others: P71 123.4 Wh,
     * P72 56.7 Wh, P76 25, P77 31, P83 normal, P84 85 %, P85 13.2 V, P86 125, P87 98, P88
     * charging, P89 18.5 V, P90 2.3 A, P91 open, P92 12.9 V, P93 15.0 W, P94 1.16 A, P95 42,
     * P105 105.
     */
    private static final String DEFAULT_REAL_TIME = ""
            + "64000200C8000A000000030000000000"
            + "00000000D20437020000000000001900"
            + "1F0028000C0001001400000002005500"
            + "28057D00620002003A07E60001000A05"
            + "DC0574002A0000000200000000000000"
            + "00000000000000006900";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The next advertisement (see advertiseAgain). */
    private final Runnable mAdvertising = this::advertiseAgain;
    private final String mAddress;
    private final String mName;
    private final BluetoothDevice mDevice;
    private final UUID mDeviceUuid;
    private int mRssi;
    private boolean mInRange;
    private ScanResult mAdvertisement;

    // Provisioning capabilities
    private final int mElements;
    private final int mStaticOobType;
    private final int mOutputOobSize;
    private final int mOutputOobActions;
    private final int mInputOobSize;
    private final int mInputOobActions;
    private int mProvisioningStep;
    private int mProvisioningFailure = -1;
    private int mAuthenticationMethod = -1;

    // Mesh state
    private boolean mProvisioned;
    private int mUnicastAddress;
    private byte[] mNetKey;
    private int mNetKeyIndex;
    /** Application key index -> key (null while the key is not known, e.g. for a node set up before the test). */
    private final Map<Integer, byte[]> mAppKeys = new LinkedHashMap<>();
    private int mDefaultTtl = 5;
    private int mProxyState = 0x01;
    /** Network transmit state: count (transmissions - 1) in bits 0-2, interval steps in bits 3-7. */
    private int mNetworkTransmit;
    private final List<Integer> mSubscriptions = new ArrayList<>();
    /** The app keys bound to its models: (model id, app key index) pairs. */
    private final Set<List<Integer>> mBindings = new LinkedHashSet<>();

    // Controller state
    private int mCode;
    /**
     * The eleven shorts of the common block (common reply order): brightness, load switch, brightness
     * duration, morning hours, sleep, three reserved, new code, old code, switch-light delay.
     * The two code slots are answered with the device's code.
     */
    private final int[] mCommon = {100, 2, 200, 10, 0, 0, 75, 0, 0, 0, 15};
    private byte[] mParameterBlock = hex(DEFAULT_PARAMETERS);
    private byte[] mRealTime = hex(DEFAULT_REAL_TIME);
    private byte[] mPendingBlock;
    private int mPendingChunks;
    private int mFindCount;
    private final List<byte[]> mReceived = new ArrayList<>();

    private Link mLink;

    /**
     * A provisioned controller (unicast address 1..0x7FFF) with identification code 0, or an
     * unprovisioned one (unicast address 0).
     */
    public ControllerStandIn(final String address, final String name, final int rssi, final int unicastAddress) {
        this(address, name, rssi, unicastAddress, 0);
    }

    public ControllerStandIn(final String address, final String name, final int rssi, final int unicastAddress,
                             final int code) {
        this(address, name, rssi, unicastAddress, code, 1, 0, 0, 0, 0, 0);
    }

    /**
     * @param elements         number of elements it reports in its provisioning capabilities
     * @param staticOobType    static OOB type bits (0 = none)
     * @param outputOobSize    output OOB size (0 = none)
     * @param outputOobActions output OOB action bits
     * @param inputOobSize     input OOB size (0 = none)
     * @param inputOobActions  input OOB action bits
     */
    public ControllerStandIn(final String address, final String name, final int rssi, final int unicastAddress,
                             final int code, final int elements, final int staticOobType, final int outputOobSize,
                             final int outputOobActions, final int inputOobSize, final int inputOobActions) {
        mAddress = address;
        mName = name;
        mRssi = rssi;
        mCode = code;
        mElements = elements;
        mStaticOobType = staticOobType;
        mOutputOobSize = outputOobSize;
        mOutputOobActions = outputOobActions;
        mInputOobSize = inputOobSize;
        mInputOobActions = inputOobActions;
        mDeviceUuid = UUID.nameUUIDFromBytes(address.getBytes(StandardCharsets.US_ASCII));
        for (int i = 2; i < 6; i += 2) {
            mParameterBlock[i] = (byte) code;
            mParameterBlock[i + 1] = (byte) (code >> 8);
        }
        if (unicastAddress != 0) {
            // Provisioned before: it knows net key 0 and app key 0, not their values, and its
            // vendor model has app key 0 bound.
            mProvisioned = true;
            mUnicastAddress = unicastAddress;
            mAppKeys.put(0, null);
            mBindings.add(Arrays.asList(VENDOR_MODEL_ID, 0));
        }
        mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(mDevice).setName(name);
        shadowOf(mDevice).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Radio                                                                                    */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Starts advertising: scans started later find it, running scans whose filters match get the
     * advertisement on the main looper, and again each second while no link is open. Bluetooth
     * must be on.
     */
    public void comeIntoRange() {
        mInRange = true;
        advertise();
    }

    /**
     * Changes the signal strength and advertises again (the open link reports it too).
     */
    public void setRssi(final int rssi) {
        mRssi = rssi;
        if (mLink != null)
            shadowOf(mLink.gatt).setRssi(rssi);
        if (mInRange)
            advertise();
    }

    /**
     * Stops advertising and drops an open link.
     */
    public void goOutOfRange() {
        mInRange = false;
        mMainHandler.removeCallbacks(mAdvertising);
        storedResults().remove(mAdvertisement);
        mAdvertisement = null;
        closeLink();
    }

    private void advertise() {
        final ShadowBluetoothLeScanner scanner = shadowOf(leScanner());
        if (mAdvertisement != null)
            storedResults().remove(mAdvertisement);
        final ScanResult result = new ScanResult(mDevice, buildScanRecord(), mRssi, SystemClock.elapsedRealtimeNanos());
        mAdvertisement = result;
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            final ScanCallback callback = scan.scanCallback();
            if (callback == null || !matches(scan.scanFilters(), result))
                continue;
            mMainHandler.post(() -> {
                if (scanner.getScanCallbacks().contains(callback))
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            });
        }
        mMainHandler.removeCallbacks(mAdvertising);
        mMainHandler.postDelayed(mAdvertising, ADVERTISING_INTERVAL_MS);
    }

    /** Advertises again while in range and without an open link; with one it waits. */
    private void advertiseAgain() {
        if (!mInRange)
            return;
        if (isConnected())
            mMainHandler.postDelayed(mAdvertising, ADVERTISING_INTERVAL_MS);
        else
            advertise();
    }

    private static boolean matches(final List<ScanFilter> filters, final ScanResult result) {
        if (filters == null || filters.isEmpty())
            return true;
        for (ScanFilter filter : filters) {
            if (filter.matches(result))
                return true;
        }
        return false;
    }

    /**
     * Flags, the complete list of 16-bit service UUIDs (the one mesh service), its service data
     * while unprovisioned (device UUID and OOB information) and the complete local name.
     */
    private ScanRecord buildScanRecord() {
        final ByteArrayOutputStream ad = new ByteArrayOutputStream();
        final int service = mProvisioned ? 0x1828 : 0x1827;
        ad.write(0x02);
        ad.write(0x01);
        ad.write(0x06);
        ad.write(0x03);
        ad.write(0x03);
        ad.write(service);
        ad.write(service >> 8);
        // Unprovisioned, it carries the device UUID and OOB information as service data, as the
        // Mesh Profile's provisioning advertisement does. Provisioned, it carries no service data
        // here. Under the Mesh Profile, a proxy advertisement carries service data with an
        // identification type and a Network ID or Node Identity.
        if (!mProvisioned) {
            ad.write(1 + 2 + 16 + 2);
            ad.write(0x16);
            ad.write(service);
            ad.write(service >> 8);
            ad.writeBytes(ByteBuffer.allocate(18).putLong(mDeviceUuid.getMostSignificantBits())
                    .putLong(mDeviceUuid.getLeastSignificantBits()).putShort((short) 0).array());
        }
        final byte[] name = mName.getBytes(StandardCharsets.UTF_8);
        ad.write(1 + name.length);
        ad.write(0x09);
        ad.writeBytes(name);
        return ScanRecord.parseFromBytes(ad.toByteArray());
    }

    private static BluetoothLeScanner leScanner() {
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null)
            throw new IllegalStateException("Bluetooth is off: turn it on before the device advertises");
        return scanner;
    }

    @SuppressWarnings("unchecked")
    private static Set<ScanResult> storedResults() {
        return (Set<ScanResult>) ReflectionHelpers.getField(shadowOf(leScanner()), "scanResults");
    }

    /* ---------------------------------------------------------------------------------------- */
    /* GATT link                                                                                */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * One GATT connection: its Data Out characteristic, the app's callback, the negotiated MTU,
     * the segment being reassembled and the proxy filter.
     */
    private static final class Link {
        BluetoothGatt gatt;
        BluetoothGattCallback callback;
        BluetoothGattCharacteristic dataOut;
        boolean provisioningBearer;
        boolean open = true;
        int mtu = 23;
        ByteArrayOutputStream incoming;
        int incomingType;
        /** Proxy filter: 0x00 inclusion (white) list, 0x01 exclusion (black) list. */
        int filterType = 0x00;
        final Set<Integer> filter = new LinkedHashSet<>();
    }

    private void onNewGattConnection(final BluetoothGatt gatt) {
        if (!mInRange)
            return;
        if (mLink != null)
            mLink.open = false;
        final Link link = new Link();
        link.gatt = gatt;
        link.provisioningBearer = !mProvisioned;
        final BluetoothGattService service = new BluetoothGattService(
                mProvisioned ? MESH_PROXY_UUID : MESH_PROVISIONING_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic dataIn = new BluetoothGattCharacteristic(
                mProvisioned ? MESH_PROXY_DATA_IN : MESH_PROVISIONING_DATA_IN,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(final byte[] value) {
                final boolean set = super.setValue(value);
                onDataIn(link, value);
                return set;
            }
        };
        link.dataOut = new BluetoothGattCharacteristic(
                mProvisioned ? MESH_PROXY_DATA_OUT : MESH_PROVISIONING_DATA_OUT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        link.dataOut.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(dataIn);
        service.addCharacteristic(link.dataOut);

        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(link.dataOut);
        shadow.setRssi(mRssi);
        // The device sees what the link layer sees: the MTU exchange and the link going down.
        link.callback = shadow.getGattCallback();
        shadow.setGattCallback(new LinkObserver(link));
        mLink = link;
        mMainHandler.post(() -> {
            if (link.open)
                shadow.notifyConnection(mAddress);
        });
    }

    /**
     * Drops the link once what it has already queued on it has gone out; it takes nothing more
     * from it meanwhile.
     */
    private void closeLink() {
        final Link link = mLink;
        mLink = null;
        if (link == null || !link.open)
            return;
        mMainHandler.post(() -> {
            if (!link.open)
                return;
            link.open = false;
            shadowOf(link.gatt).notifyDisconnection(mAddress);
        });
    }

    /**
     * Cuts a message into proxy PDUs of at most MTU - 3 bytes and notifies them on Data Out, in
     * order, on the main looper.
     */
    private void send(final Link link, final int type, final byte[] message) {
        final int max = link.mtu - 3 - 1;
        for (int offset = 0; offset == 0 || offset < message.length; offset += max) {
            final int length = Math.min(max, message.length - offset);
            final int sar;
            if (message.length <= max)
                sar = 0;
            else if (offset == 0)
                sar = 1;
            else
                sar = offset + length == message.length ? 3 : 2;
            final byte[] pdu = new byte[1 + length];
            pdu[0] = (byte) ((sar << 6) | type);
            System.arraycopy(message, offset, pdu, 1, length);
            mMainHandler.post(() -> {
                if (!link.open)
                    return;
                link.dataOut.setValue(pdu);
                link.callback.onCharacteristicChanged(link.gatt, link.dataOut);
            });
        }
    }

    /**
     * A packet written to Data In: collects segments, then handles the complete PDU.
     */
    private void onDataIn(final Link link, final byte[] pdu) {
        if (link != mLink || !link.open || pdu == null || pdu.length == 0)
            return;
        final int sar = (pdu[0] & 0xFF) >> 6;
        final int type = pdu[0] & 0x3F;
        if (sar == 0) {
            handlePdu(link, type, Arrays.copyOfRange(pdu, 1, pdu.length));
            return;
        }
        if (sar == 1) {
            link.incoming = new ByteArrayOutputStream();
            link.incomingType = type;
        } else if (link.incoming == null || link.incomingType != type) {
            return;
        }
        link.incoming.write(pdu, 1, pdu.length - 1);
        if (sar == 3) {
            final byte[] message = link.incoming.toByteArray();
            link.incoming = null;
            handlePdu(link, type, message);
        }
    }

    private void handlePdu(final Link link, final int type, final byte[] message) {
        if (link.provisioningBearer) {
            if (type == PDU_PROVISIONING && message.length > 0)
                handleProvisioning(link, message);
        } else if (type == PDU_PROXY_CONFIGURATION && message.length >= 5) {
            handleProxyConfiguration(link, message);
        } else if (type == PDU_NETWORK && message.length >= 5) {
            handleNetworkMessage(link, message);
        }
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Proxy configuration and network messages                                                 */
    /* ---------------------------------------------------------------------------------------- */

    private void handleProxyConfiguration(final Link link, final byte[] message) {
        final int opCode = message[4] & 0xFF;
        switch (opCode) {
            case 0x00: // Set Filter Type
                if (message.length != 6 || (message[5] & 0xFF) > 0x01)
                    return;
                link.filterType = message[5] & 0xFF;
                link.filter.clear();
                break;
            case 0x01: // Add Addresses
            case 0x02: // Remove Addresses
                for (int i = 5; i + 2 <= message.length; i += 2) {
                    if (opCode == 0x01)
                        link.filter.add(be16(message, i));
                    else
                        link.filter.remove(be16(message, i));
                }
                break;
            default:
                return;
        }
        // Filter Status: type and list size (big-endian); proxy configuration messages have no destination.
        final byte[] status = ByteBuffer.allocate(4 + 4)
                .putShort((short) mUnicastAddress).putShort((short) 0x0000)
                .put((byte) 0x03).put((byte) link.filterType).putShort((short) link.filter.size()).array();
        send(link, PDU_PROXY_CONFIGURATION, status);
    }

    private void handleNetworkMessage(final Link link, final byte[] message) {
        final int src = be16(message, 0);
        final int dst = be16(message, 2);
        // The proxy learns the client's address from what the client sends.
        if (link.filterType == 0x00)
            link.filter.add(src);
        else
            link.filter.remove(src);
        if (dst != mUnicastAddress && dst != 0xFFFF && !mSubscriptions.contains(dst))
            return;
        final byte[] access = Arrays.copyOfRange(message, 4, message.length);
        mReceived.add(access);
        final boolean toMe = dst == mUnicastAddress;
        final int first = access[0] & 0xFF;
        if ((first & 0xC0) == 0xC0) {
            if (access.length >= 3 && (access[1] & 0xFF | (access[2] & 0xFF) << 8) == COMPANY_ID)
                handleVendor(link, src, toMe, first & 0x3F, Arrays.copyOfRange(access, 3, access.length));
        } else if (toMe && first != 0x7F) {
            final int opLength = (first & 0x80) == 0 ? 1 : 2;
            if (access.length < opLength)
                return;
            final int opCode = opLength == 1 ? first : first << 8 | (access[1] & 0xFF);
            handleConfiguration(link, src, opCode, Arrays.copyOfRange(access, opLength, access.length));
        }
    }

    /**
     * Sends an access message from its unicast address to dst, if the proxy filter lets it through.
     */
    private void reply(final Link link, final int dst, final byte[] access) {
        final boolean listed = link.filter.contains(dst);
        if (link.filterType == 0x00 ? !listed : listed)
            return;
        final byte[] message = ByteBuffer.allocate(4 + access.length)
                .putShort((short) mUnicastAddress).putShort((short) dst).put(access).array();
        send(link, PDU_NETWORK, message);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Vendor messages                                                                          */
    /* ---------------------------------------------------------------------------------------- */

    private void handleVendor(final Link link, final int src, final boolean toMe, final int opCode, final byte[] p) {
        switch (opCode) {
            case 0x10: // D0 read: [00 object, 00 read, type, code LE]
                if (p.length != 5 || p[0] != 0 || p[1] != 0) {
                    status(link, src, toMe, STATUS_COMMAND_ERROR);
                } else if (le16(p, 3) != mCode) {
                    status(link, src, toMe, STATUS_CODE_ERROR);
                } else if (p[2] == 0x01) {
                    data(link, src, toMe, parameterReply());
                } else if (p[2] == 0x02) {
                    data(link, src, toMe, concat(new byte[2], mRealTime));
                } else if (p[2] == 0x03) {
                    data(link, src, toMe, commonReply());
                } else {
                    status(link, src, toMe, STATUS_COMMAND_ERROR);
                }
                break;
            case 0x11: // D1 find: [00] or [00, code LE]
                final int result;
                if ((p.length != 1 && p.length != 3) || p[0] != 0) {
                    result = STATUS_COMMAND_ERROR;
                } else if (p.length == 3 && le16(p, 1) != mCode) {
                    result = STATUS_CODE_ERROR;
                } else {
                    mFindCount++;
                    result = STATUS_OK;
                }
                // The find status carries its result in byte 4 as well (the find page reads byte 4).
                if (toMe)
                    reply(link, src, new byte[]{(byte) 0xD3, 0x04, 0x05, (byte) result, (byte) result});
                break;
            case 0x14: // D4 write
                if (p.length == 25 && p[0] == 0x11 && p[1] == 0x01 && p[2] == 0x0B) {
                    commonWrite(link, src, toMe, p, 3);
                } else if (p.length == 24 && p[0] == 0x01 && p[1] == 0x0B) {
                    commonWrite(link, src, toMe, p, 2);
                } else if ((p.length == 16 || p.length == 14) && (p[0] & 0xF0) == 0x80) {
                    parameterChunk(link, src, toMe, p);
                } else if (p.length == PARAMETER_BLOCK_LENGTH && p[0] == 0x09 && p[1] == 0x0A) {
                    if (le16(p, 4) != mCode) {
                        status(link, src, toMe, STATUS_CODE_ERROR);
                    } else {
                        storeParameterBlock(p);
                        status(link, src, toMe, STATUS_OK);
                    }
                } else {
                    status(link, src, toMe, STATUS_COMMAND_ERROR);
                }
                break;
            default:
                break;
        }
    }

    private void status(final Link link, final int dst, final boolean toMe, final int status) {
        if (toMe)
            reply(link, dst, new byte[]{(byte) 0xD3, 0x04, 0x05, (byte) status});
    }

    private void data(final Link link, final int dst, final boolean toMe, final byte[] body) {
        if (toMe)
            reply(link, dst, concat(new byte[]{(byte) 0xD6, 0x04, 0x05}, body));
    }

    /**
     * Common control write: eleven shorts from offset; the old code (10th) must be the device's.
     */
    private void commonWrite(final Link link, final int src, final boolean toMe, final byte[] p, final int offset) {
        if (le16(p, offset + 18) != mCode) {
            status(link, src, toMe, STATUS_CODE_ERROR);
            return;
        }
        for (int i = 0; i < mCommon.length; i++) {
            mCommon[i] = (short) le16(p, offset + 2 * i);
        }
        status(link, src, toMe, STATUS_OK);
    }

    /**
     * One chunk of a parameter write (header 0x80 | n, n = 1..8, then 15 block bytes; 13 in the
     * last). The old code travels in the first chunk.
     */
    private void parameterChunk(final Link link, final int src, final boolean toMe, final byte[] p) {
        final int index = p[0] & 0x0F;
        if (index < 1 || index > 8 || p.length != (index < 8 ? 16 : 14)) {
            mPendingBlock = null;
            status(link, src, toMe, STATUS_COMMAND_ERROR);
            return;
        }
        if (index == 1) {
            if (le16(p, 1 + 4) != mCode) {
                mPendingBlock = null;
                status(link, src, toMe, STATUS_CODE_ERROR);
                return;
            }
            mPendingBlock = new byte[PARAMETER_BLOCK_LENGTH];
            mPendingChunks = 0;
        } else if (mPendingBlock == null) {
            status(link, src, toMe, STATUS_COMMAND_ERROR);
            return;
        } else if (index != mPendingChunks + 1) {
            // Asks again for the chunk it is waiting for.
            status(link, src, toMe, mPendingChunks);
            return;
        }
        System.arraycopy(p, 1, mPendingBlock, 15 * (index - 1), p.length - 1);
        mPendingChunks = index;
        if (index < 8) {
            status(link, src, toMe, index);
        } else {
            storeParameterBlock(mPendingBlock);
            mPendingBlock = null;
            status(link, src, toMe, STATUS_OK);
        }
    }

    /**
     * Stores a parameter block; a new code (offset 2) other than the old one (offset 4) becomes
     * the device's code.
     */
    private void storeParameterBlock(final byte[] block) {
        mParameterBlock = Arrays.copyOf(block, PARAMETER_BLOCK_LENGTH);
        final int newCode = le16(block, 2);
        if (newCode != le16(block, 4))
            mCode = newCode;
    }

    /**
     * The parameter read reply body (132 bytes after the opcode, 135 in all): 24 zero bytes, then
     * block byte k at reply offset k + 19 for k = 8..115, except the sensation short (block 44),
     * which the reply carries as 2-bit fields: byte 63 morning (7-6), T5 (5-4); byte 64 T2 (7-6),
     * T1 (5-4), T4 (3-2), T3 (1-0); 01 = on.
     */
    private byte[] parameterReply() {
        final byte[] reply = new byte[135];
        System.arraycopy(mParameterBlock, 8, reply, 27, 108);
        final int sensation = le16(mParameterBlock, 44);
        reply[63] = (byte) (((sensation >> 5) & 1) << 6 | ((sensation >> 4) & 1) << 4);
        reply[64] = (byte) (((sensation >> 1) & 1) << 6 | (sensation & 1) << 4 | ((sensation >> 3) & 1) << 2 | ((sensation >> 2) & 1));
        return Arrays.copyOfRange(reply, 3, reply.length);
    }

    /**
     * The common read reply body (24 bytes): 01 0B and the eleven shorts, the two code slots
     * holding the device's code.
     */
    private byte[] commonReply() {
        final ByteBuffer body = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        body.put((byte) 0x01).put((byte) 0x0B);
        for (int i = 0; i < mCommon.length; i++) {
            body.putShort((short) (i == 8 || i == 9 ? mCode : mCommon[i]));
        }
        return body.array();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* SIG configuration                                                                        */
    /* ---------------------------------------------------------------------------------------- */

    private void handleConfiguration(final Link link, final int src, final int opCode, final byte[] p) {
        switch (opCode) {
            case 0x8008: { // Composition Data Get -> Composition Data Status, page 0
                // Its elements: the primary one with its two models, the others without models.
                final ByteBuffer status = ByteBuffer.allocate(1 + 1 + 10 + 4 + 2 + 4 + 4 * (mElements - 1)).order(ByteOrder.LITTLE_ENDIAN);
                status.put((byte) 0x02).put((byte) 0x00);
                status.putShort((short) COMPANY_ID).putShort((short) PRODUCT_ID).putShort((short) VERSION_ID)
                        .putShort((short) CRPL).putShort((short) FEATURES);
                status.putShort((short) 0x0000).put((byte) 1).put((byte) 1);
                status.putShort((short) CONFIGURATION_SERVER_MODEL_ID);
                status.putShort((short) (VENDOR_MODEL_ID >>> 16)).putShort((short) VENDOR_MODEL_ID);
                for (int i = 1; i < mElements; i++) {
                    status.putShort((short) 0x0000).put((byte) 0).put((byte) 0);
                }
                reply(link, src, status.array());
                break;
            }
            case 0x800D: // Default TTL Set
                if (p.length != 1 || (p[0] & 0xFF) == 0x01 || (p[0] & 0xFF) > 0x7F)
                    return;
                mDefaultTtl = p[0] & 0xFF;
                // fall through: answered with the status
            case 0x800C: // Default TTL Get
                reply(link, src, new byte[]{(byte) 0x80, 0x0E, (byte) mDefaultTtl});
                break;
            case 0x8013: // GATT Proxy Set
                if (p.length != 1 || (p[0] & 0xFF) > 0x01)
                    return;
                mProxyState = p[0];
                // fall through
            case 0x8012: // GATT Proxy Get
                reply(link, src, new byte[]{(byte) 0x80, 0x14, (byte) mProxyState});
                break;
            case 0x8024: // Network Transmit Set -> Network Transmit Status
                if (p.length != 1)
                    return;
                mNetworkTransmit = p[0] & 0xFF;
                reply(link, src, new byte[]{(byte) 0x80, 0x25, (byte) mNetworkTransmit});
                break;
            case 0x801B: // Model Subscription Add
            case 0x801C: // Model Subscription Delete
                if (p.length == 6 || p.length == 8)
                    subscription(link, src, opCode == 0x801B, le16(p, 0), le16(p, 2), p, 4);
                break;
            case 0x8020: // Model Subscription Virtual Address Add
            case 0x8021: // Model Subscription Virtual Address Delete
                if (p.length == 20 || p.length == 22)
                    subscription(link, src, opCode == 0x8020, le16(p, 0), virtualAddress(Arrays.copyOfRange(p, 2, 18)), p, 18);
                break;
            case 0x8049: // Node Reset
                reply(link, src, new byte[]{(byte) 0x80, 0x4A});
                forgetProvisioning();
                break;
            case 0x00: // AppKey Add: packed net/app key indexes, key
            case 0x8000: { // AppKey Delete: packed indexes
                if (p.length != (opCode == 0x00 ? 19 : 3))
                    return;
                final int packed = (p[0] & 0xFF) | (p[1] & 0xFF) << 8 | (p[2] & 0xFF) << 16;
                final int netKeyIndex = packed & 0xFFF;
                final int appKeyIndex = packed >> 12;
                int status = 0x00;
                if (netKeyIndex != mNetKeyIndex) {
                    status = 0x04; // Invalid NetKey Index
                } else if (opCode == 0x8000) {
                    mAppKeys.remove(appKeyIndex);
                    mBindings.removeIf(binding -> binding.get(1) == appKeyIndex);
                } else {
                    final byte[] key = Arrays.copyOfRange(p, 3, 19);
                    final byte[] stored = mAppKeys.get(appKeyIndex);
                    if (mAppKeys.containsKey(appKeyIndex) && stored != null && !Arrays.equals(stored, key))
                        status = 0x06; // Key Index Already Stored
                    else
                        mAppKeys.put(appKeyIndex, key);
                }
                reply(link, src, new byte[]{(byte) 0x80, 0x03, (byte) status, p[0], p[1], p[2]});
                break;
            }
            case 0x803D: { // Model App Bind: element address, app key index, model id -> Model App Status
                if (p.length != 6 && p.length != 8)
                    return;
                final int modelId = p.length == 8 ? le16(p, 4) << 16 | le16(p, 6) : le16(p, 4);
                final int appKeyIndex = le16(p, 2) & 0xFFF;
                final int status;
                if (le16(p, 0) != mUnicastAddress) {
                    status = 0x01; // Invalid Address
                } else if (modelId != VENDOR_MODEL_ID && modelId != CONFIGURATION_SERVER_MODEL_ID) {
                    status = 0x02; // Invalid Model
                } else if (!mAppKeys.containsKey(appKeyIndex)) {
                    status = 0x03; // Invalid AppKey Index
                } else {
                    status = 0x00;
                    mBindings.add(Arrays.asList(modelId, appKeyIndex));
                }
                reply(link, src, concat(new byte[]{(byte) 0x80, 0x3E, (byte) status}, p));
                break;
            }
            case 0x8001: { // AppKey Get: net key index -> AppKey List
                if (p.length != 2)
                    return;
                final int netKeyIndex = le16(p, 0) & 0xFFF;
                final ByteArrayOutputStream list = new ByteArrayOutputStream();
                list.write(0x80);
                list.write(0x02);
                list.write(netKeyIndex == mNetKeyIndex ? 0x00 : 0x04);
                list.write(p[0]);
                list.write(p[1]);
                if (netKeyIndex == mNetKeyIndex) {
                    final List<Integer> indexes = new ArrayList<>(mAppKeys.keySet());
                    for (int i = 0; i < indexes.size(); i += 2) {
                        if (i + 1 < indexes.size()) {
                            final int packed = indexes.get(i) | indexes.get(i + 1) << 12;
                            list.write(packed);
                            list.write(packed >> 8);
                            list.write(packed >> 16);
                        } else {
                            list.write(indexes.get(i));
                            list.write(indexes.get(i) >> 8);
                        }
                    }
                }
                reply(link, src, list.toByteArray());
                break;
            }
            // Any other configuration opcode goes unanswered here, Network Transmit Get (0x8023)
            // among them. A Mesh Profile node answers the configuration Gets it supports with the
            // matching Status.
            default:
                break;
        }
    }

    /**
     * Subscription add or delete on its one element; the vendor model keeps the list. Answers a
     * Model Subscription Status with the element address, address and model id as sent.
     */
    private void subscription(final Link link, final int src, final boolean add, final int elementAddress,
                              final int address, final byte[] p, final int modelOffset) {
        final int modelId = p.length - modelOffset == 4 ? le16(p, modelOffset) << 16 | le16(p, modelOffset + 2)
                : le16(p, modelOffset);
        final int status;
        if (elementAddress != mUnicastAddress) {
            status = 0x01; // Invalid Address
        } else if (modelId != VENDOR_MODEL_ID && modelId != CONFIGURATION_SERVER_MODEL_ID) {
            status = 0x02; // Invalid Model
        } else if (modelId == CONFIGURATION_SERVER_MODEL_ID) {
            status = 0x08; // Not a Subscribe Model
        } else if (address < 0x8000 || address == 0xFFFF) {
            status = 0x01; // Invalid Address: not a group or virtual address
        } else {
            status = 0x00;
            if (!add)
                mSubscriptions.remove((Integer) address);
            else if (!mSubscriptions.contains(address))
                mSubscriptions.add(address);
        }
        final ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(0x80);
        message.write(0x1F);
        message.write(status);
        message.write(elementAddress);
        message.write(elementAddress >> 8);
        message.write(address);
        message.write(address >> 8);
        message.write(p, modelOffset, p.length - modelOffset);
        reply(link, src, message.toByteArray());
    }

    /**
     * Virtual address of a label UUID (Mesh Profile 3.4.2.3): 0x8000 | AES-CMAC_SALT(label) mod
     * 2^14, SALT = s1("vtad").
     */
    private static int virtualAddress(final byte[] label) {
        final byte[] salt = aesCmac(new byte[16], "vtad".getBytes(StandardCharsets.US_ASCII));
        final byte[] hash = aesCmac(salt, label);
        return 0x8000 | ((hash[14] & 0x3F) << 8) | (hash[15] & 0xFF);
    }

    private static byte[] aesCmac(final byte[] key, final byte[] message) {
        final CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key));
        mac.update(message, 0, message.length);
        final byte[] out = new byte[16];
        mac.doFinal(out, 0);
        return out;
    }

    /**
     * After a node reset: no address, keys or subscriptions; it drops the link and advertises as
     * an unprovisioned device. Its controller settings and code stay.
     */
    private void forgetProvisioning() {
        mProvisioned = false;
        mUnicastAddress = 0;
        mNetKey = null;
        mNetKeyIndex = 0;
        mAppKeys.clear();
        mSubscriptions.clear();
        mBindings.clear();
        mDefaultTtl = 5;
        mProxyState = 0x01;
        mNetworkTransmit = 0;
        mProvisioningStep = 0;
        closeLink();
        if (mInRange)
            advertise();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Provisioning                                                                             */
    /* ---------------------------------------------------------------------------------------- */

    private void handleProvisioning(final Link link, final byte[] pdu) {
        final int type = pdu[0] & 0xFF;
        switch (type) {
            case 0x00: // Invite [attention duration]
                if (pdu.length != 2) {
                    provisioningFailed(link, 0x02);
                    return;
                }
                // The attention duration in pdu[1] is not used here. A Mesh Profile device starts
                // its attention timer with that value on Invite.
                mProvisioningStep = 1;
                send(link, PDU_PROVISIONING, ByteBuffer.allocate(12)
                        .put((byte) 0x01).put((byte) mElements).putShort((short) 0x0001).put((byte) 0x00)
                        .put((byte) mStaticOobType).put((byte) mOutputOobSize).putShort((short) mOutputOobActions)
                        .put((byte) mInputOobSize).putShort((short) mInputOobActions).array());
                break;
            case 0x02: { // Start [algorithm, public key, authentication method, action, size]
                if (mProvisioningStep != 1) {
                    provisioningFailed(link, 0x03);
                    return;
                }
                final int method = pdu.length == 6 ? pdu[3] & 0xFF : -1;
                final boolean offered = method == 0
                        || (method == 1 && mStaticOobType != 0)
                        || (method == 2 && mOutputOobSize > 0)
                        || (method == 3 && mInputOobSize > 0);
                if (pdu[1] != 0 || pdu[2] != 0 || !offered) {
                    provisioningFailed(link, 0x02);
                    return;
                }
                mAuthenticationMethod = method;
                mProvisioningStep = 2;
                break;
            }
            case 0x07: { // Data: net key, key index, flags, IV index, unicast, app key 0
                if (mProvisioningStep != 2) {
                    provisioningFailed(link, 0x03);
                    return;
                }
                if (pdu.length != 42) {
                    provisioningFailed(link, 0x02);
                    return;
                }
                if (mProvisioningFailure >= 0) {
                    provisioningFailed(link, mProvisioningFailure);
                    return;
                }
                // Here the 41 bytes after the type are read in the clear, big-endian: net key
                // (16), key index (2), flags (1, skipped), IV index (4, skipped), unicast (2) and
                // an application key (16) that becomes app key 0. Under the Mesh Profile,
                // Provisioning Data is 25 bytes encrypted with the session key plus an 8-byte MIC,
                // and it carries no application key.
                final ByteBuffer data = ByteBuffer.wrap(pdu, 1, 41);
                final byte[] netKey = new byte[16];
                data.get(netKey);
                final int keyIndex = data.getShort() & 0xFFF;
                data.get();
                data.getInt(); // IV index
                final int unicast = data.getShort() & 0xFFFF;
                final byte[] appKey = new byte[16];
                data.get(appKey);
                if (unicast == 0 || unicast > 0x7FFF) {
                    provisioningFailed(link, 0x02);
                    return;
                }
                mNetKey = netKey;
                mNetKeyIndex = keyIndex;
                mUnicastAddress = unicast;
                mAppKeys.clear();
                mAppKeys.put(0, appKey);
                mProvisioned = true;
                mProvisioningStep = 0;
                send(link, PDU_PROVISIONING, new byte[]{0x08});
                if (mInRange)
                    advertise();
                break;
            }
            default:
                provisioningFailed(link, type > 0x09 ? 0x01 : 0x03);
                break;
        }
    }

    private void provisioningFailed(final Link link, final int error) {
        mProvisioningStep = 0;
        send(link, PDU_PROVISIONING, new byte[]{0x09, (byte) error});
    }

    /**
     * Makes the device answer the next Provisioning Data with Failed and this error code
     * (e.g. 0x05 Out of Resources) instead of Complete.
     */
    public void failProvisioningWith(final int errorCode) {
        mProvisioningFailure = errorCode;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* State for tests                                                                          */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * The authentication method of the last Provisioning Start it accepted (0 no OOB, 1 static,
     * 2 output, 3 input OOB), or -1 before any.
     */
    public int getAuthenticationMethod() {
        return mAuthenticationMethod;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getName() {
        return mName;
    }

    public int getRssi() {
        return mRssi;
    }

    /** True while a GATT link to the app is open. */
    public boolean isConnected() {
        return mLink != null && mLink.open;
    }

    /** The ATT MTU of the open link (23 until exchanged), or 0 without one. */
    public int getMtu() {
        return isConnected() ? mLink.mtu : 0;
    }

    public boolean isProvisioned() {
        return mProvisioned;
    }

    public int getUnicastAddress() {
        return mUnicastAddress;
    }

    /** The network key received in provisioning (null if provisioned before the test). */
    public byte[] getNetKey() {
        return mNetKey;
    }

    public List<Integer> getAppKeyIndexes() {
        return new ArrayList<>(mAppKeys.keySet());
    }

    /** The application key with this index (null if unknown). */
    public byte[] getAppKey(final int index) {
        return mAppKeys.get(index);
    }

    public int getDefaultTtl() {
        return mDefaultTtl;
    }

    public int getProxyState() {
        return mProxyState;
    }

    /** The network transmit count (number of transmissions minus 1). */
    public int getNetworkTransmitCount() {
        return mNetworkTransmit & 0x07;
    }

    /** The network transmit interval steps (interval = (steps + 1) * 10 ms). */
    public int getNetworkIntervalSteps() {
        return mNetworkTransmit >> 3;
    }

    /** Whether the app key with this index is bound to the model. */
    public boolean isBound(final int modelId, final int appKeyIndex) {
        return mBindings.contains(Arrays.asList(modelId, appKeyIndex));
    }

    /** The group and virtual addresses its vendor model is subscribed to. */
    public List<Integer> getSubscriptions() {
        return new ArrayList<>(mSubscriptions);
    }

    /** The identification code it accepts. */
    public int getCode() {
        return mCode;
    }

    public int getBrightness() {
        return mCommon[0];
    }

    public int getLoadSwitch() {
        return mCommon[1];
    }

    public int getSleepOpen() {
        return mCommon[4];
    }

    public int getDelayTimeOfSwitchLight() {
        return mCommon[10];
    }

    /** Sets the common block's brightness, load switch, sleep and switch-light delay, as if a write had stored them. */
    public void setCommonControl(final int brightness, final int loadSwitch, final int sleepOpen, final int delay) {
        mCommon[0] = brightness;
        mCommon[1] = loadSwitch;
        mCommon[4] = sleepOpen;
        mCommon[10] = delay;
    }

    /** The stored 118-byte parameter block (parameter write layout). */
    public byte[] getParameterBlock() {
        return mParameterBlock.clone();
    }

    /** Replaces the stored parameter block (118 bytes, parameter write layout), as if an earlier write had stored it. */
    public void setParameterBlock(final byte[] block) {
        mParameterBlock = block.clone();
    }

    /** How many find (blink) commands it has carried out. */
    public int getFindCount() {
        return mFindCount;
    }

    /**
     * Sets one real-time reading Pn (P1-P10 at reply offset 5 + 2(n-1), P71-P105 at
     * 25 + 2(n-71)), as a little-endian short.
     */
    public void setRealTimeValue(final int p, final int value) {
        final int offset;
        if (p >= 1 && p <= 10)
            offset = 5 + 2 * (p - 1);
        else if (p >= 71 && p <= 105)
            offset = 25 + 2 * (p - 71);
        else
            throw new IllegalArgumentException("No reading P" + p);
        mRealTime[offset - 5] = (byte) value;
        mRealTime[offset - 4] = (byte) (value >> 8);
    }

    /** Every access payload it acted on, opcode first, in order. */
    public List<byte[]> getReceivedAccessPayloads() {
        return new ArrayList<>(mReceived);
    }

    /** The same, as upper-case hex without separators. */
    public List<String> getReceivedHex() {
        final List<String> hex = new ArrayList<>();
        for (byte[] payload : mReceived) {
            hex.add(toHex(payload));
        }
        return hex;
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Helpers                                                                                  */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Forwards to the app's callback what the shadow answers to the requests the app makes
     * (notifications go to it directly), and tells the device the MTU the exchange settled on
     * and when the link went down. A request the app starts making (PHY, reads, reliable writes)
     * needs its callback forwarded here.
     */
    private final class LinkObserver extends BluetoothGattCallback {
        private final Link mLinkSeen;
        private final BluetoothGattCallback mApp;

        LinkObserver(final Link link) {
            mLinkSeen = link;
            mApp = link.callback;
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            if (status == BluetoothGatt.GATT_SUCCESS)
                mLinkSeen.mtu = Math.min(mtu, MAX_MTU);
            mApp.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mLinkSeen.open = false;
                if (mLink == mLinkSeen)
                    mLink = null;
            }
            mApp.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mApp.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            mApp.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            mApp.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            mApp.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    private static UUID uuid16(final int uuid) {
        return UUID.fromString(String.format("%08X-0000-1000-8000-00805F9B34FB", uuid));
    }

    private static int le16(final byte[] data, final int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    private static int be16(final byte[] data, final int offset) {
        return (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    }

    private static byte[] concat(final byte[] a, final byte[] b) {
        final byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static byte[] hex(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String toHex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
