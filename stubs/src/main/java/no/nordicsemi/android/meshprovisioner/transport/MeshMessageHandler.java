/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.meshprovisioner.Features;
import no.nordicsemi.android.meshprovisioner.NodeKey;
import no.nordicsemi.android.meshprovisioner.models.SigModelParser;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;
import no.nordicsemi.android.meshprovisioner.utils.NetworkTransmitSettings;

/**
 * Access-layer coding for MeshManagerApi: builds the access payload of a message, decodes a
 * received one into its type, and carries a configuration status over to the node it came from.
 */
public final class MeshMessageHandler {

    private MeshMessageHandler() {
    }

    /**
     * Opcode then parameters. Vendor messages get [0xC0 | opcode, company low, company high];
     * other opcodes are sent as 1 (0x00-0x7E), 2 (0x8000-0xBFFF) or 3 octets, big-endian.
     */
    public static byte[] createAccessPayload(final MeshMessage message) {
        final int opCode = message.getOpCode();
        final byte[] opCodeBytes;
        if (message instanceof VendorModelMessageUnacked) {
            final int company = ((VendorModelMessageUnacked) message).getCompanyIdentifier();
            opCodeBytes = new byte[]{(byte) (0xC0 | opCode), (byte) company, (byte) (company >> 8)};
        } else if (opCode >= 0 && opCode <= 0x7E) {
            opCodeBytes = new byte[]{(byte) opCode};
        } else if (opCode >= 0x8000 && opCode <= 0xBFFF) {
            opCodeBytes = new byte[]{(byte) (opCode >> 8), (byte) opCode};
        } else if (opCode >= 0xC00000 && opCode <= 0xFFFFFF) {
            opCodeBytes = new byte[]{(byte) (opCode >> 16), (byte) (opCode >> 8), (byte) opCode};
        } else {
            throw new IllegalArgumentException("Invalid opcode 0x" + Integer.toHexString(opCode));
        }
        final byte[] parameters = message.getParameters() == null ? new byte[0] : message.getParameters();
        final byte[] payload = Arrays.copyOf(opCodeBytes, opCodeBytes.length + parameters.length);
        System.arraycopy(parameters, 0, payload, opCodeBytes.length, parameters.length);
        return payload;
    }

    /**
     * Decodes a received access payload: a vendor message (3-byte opcode) or one of the
     * configuration statuses. Returns null for any other opcode.
     */
    public static MeshMessage parseAccessPayload(final byte[] payload) {
        final int first = payload[0] & 0xFF;
        if ((first & 0xC0) == 0xC0)
            return payload.length >= 3 ? new VendorModelMessageStatus(payload) : null;
        final int opCodeLength = (first & 0x80) == 0 ? 1 : 2;
        if (payload.length < opCodeLength)
            return null;
        final int opCode = opCodeLength == 1 ? first : (first << 8) | (payload[1] & 0xFF);
        final byte[] parameters = Arrays.copyOfRange(payload, opCodeLength, payload.length);
        // Any opcode not listed here gives null in this stub. The library also decodes further
        // statuses, such as Config Relay Status and Generic OnOff Status.
        switch (opCode) {
            case 0x02:
                return new ConfigCompositionDataStatus(parameters);
            case 0x8002:
                return new ConfigAppKeyList(parameters);
            case 0x8003:
                return new ConfigAppKeyStatus(parameters);
            case 0x800E:
                return new ConfigDefaultTtlStatus(parameters);
            case 0x8014:
                return new ConfigProxyStatus(parameters);
            case 0x8019:
                return new ConfigModelPublicationStatus(parameters);
            case 0x801F:
                return new ConfigModelSubscriptionStatus(parameters);
            case 0x8025:
                return new ConfigNetworkTransmitStatus(parameters);
            case 0x802A:
                return new ConfigSigModelSubscriptionList(parameters);
            case 0x802C:
                return new ConfigVendorModelSubscriptionList(parameters);
            case 0x803E:
                return new ConfigModelAppStatus(parameters);
            case 0x804A:
                return new ConfigNodeResetStatus(parameters);
            case 0x804C:
                return new ConfigSigModelAppList(parameters);
            case 0x804E:
                return new ConfigVendorModelAppList(parameters);
            default:
                return null;
        }
    }

    /**
     * Decodes a proxy configuration message (opcode and parameters); only Filter Status (0x03)
     * comes from a proxy. Returns null for any other opcode.
     */
    public static MeshMessage parseProxyConfiguration(final byte[] message) {
        if ((message[0] & 0xFF) == 0x03)
            return new ProxyConfigFilterStatus(Arrays.copyOfRange(message, 1, message.length));
        return null;
    }

    /**
     * Carries a received configuration status over to the node that sent it. The request last
     * sent to that node tells an add from a delete. Returns whether the node changed.
     */
    public static boolean applyStatus(final ProvisionedMeshNode node, final MeshMessage request, final MeshMessage status) {
        if (status instanceof ConfigCompositionDataStatus) {
            applyCompositionData(node, (ConfigCompositionDataStatus) status);
            return true;
        } else if (status instanceof ConfigDefaultTtlStatus) {
            node.setTtl(((ConfigDefaultTtlStatus) status).mTtl);
            return true;
        } else if (status instanceof ConfigProxyStatus) {
            final Features f = node.getNodeFeatures();
            if (f == null)
                return false;
            node.setNodeFeatures(new Features(f.getFriend(), f.getLowPower(), ((ConfigProxyStatus) status).mProxyState, f.getRelay()));
            return true;
        } else if (status instanceof ConfigNetworkTransmitStatus) {
            final ConfigNetworkTransmitStatus s = (ConfigNetworkTransmitStatus) status;
            node.setNetworkTransmitSettings(new NetworkTransmitSettings(s.mNetworkTransmitCount, s.mNetworkIntervalSteps));
            return true;
        }
        if (!(status instanceof ConfigStatusMessage) || !((ConfigStatusMessage) status).isSuccessful())
            return false;
        if (status instanceof ConfigModelSubscriptionStatus) {
            final ConfigModelSubscriptionStatus s = (ConfigModelSubscriptionStatus) status;
            final MeshModel model = getModel(node, s.mElementAddress, s.mModelId);
            if (model == null)
                return false;
            final Integer address = s.mSubscriptionAddress;
            // The node's own subscription column follows its vendor model's (the one group it is in).
            if (request instanceof ConfigModelSubscriptionAdd || request instanceof ConfigModelSubscriptionVirtualAddressAdd) {
                if (!model.mSubscribedAddresses.contains(address))
                    model.mSubscribedAddresses.add(address);
                if (request instanceof ConfigModelSubscriptionVirtualAddressAdd)
                    model.mLabelUuids.put(address, ((ConfigModelSubscriptionVirtualAddressAdd) request).mLabelUuid);
                if (model instanceof VendorModel)
                    node.addSubsAddrPhy(address);
            } else if (request instanceof ConfigModelSubscriptionDelete || request instanceof ConfigModelSubscriptionVirtualAddressDelete) {
                model.mSubscribedAddresses.remove(address);
                model.mLabelUuids.remove(address);
                if (model instanceof VendorModel)
                    node.rmvSubsAddrPhy(address);
            } else {
                return false;
            }
            return true;
        } else if (status instanceof ConfigModelAppStatus) {
            final ConfigModelAppStatus s = (ConfigModelAppStatus) status;
            final MeshModel model = getModel(node, s.mElementAddress, s.mModelId);
            // In this stub, a status answering any request other than a bind gives false. A
            // confirmed Config Model App Unbind therefore leaves the index in mBoundAppKeyIndexes,
            // whereas the library also handles the unbind.
            if (model == null || !(request instanceof ConfigModelAppBind))
                return false;
            if (!model.mBoundAppKeyIndexes.contains(s.mAppKeyIndex))
                model.mBoundAppKeyIndexes.add(s.mAppKeyIndex);
            return true;
        } else if (status instanceof ConfigAppKeyStatus) {
            final int index = ((ConfigAppKeyStatus) status).mAppKeyIndex;
            final List<NodeKey> keys = node.getAddedAppKeys();
            if (request instanceof ConfigAppKeyAdd && ((ConfigAppKeyAdd) request).mAppKeyIndex == index) {
                if (indexOf(keys, index) < 0)
                    keys.add(new NodeKey(index));
            } else if (request instanceof ConfigAppKeyDelete && ((ConfigAppKeyDelete) request).mAppKeyIndex == index) {
                if (indexOf(keys, index) >= 0)
                    keys.remove(indexOf(keys, index));
            } else {
                return false;
            }
            return true;
        } else if (status instanceof ConfigAppKeyList) {
            node.getAddedAppKeys().clear();
            for (int index : ((ConfigAppKeyList) status).mAppKeyIndexes) {
                node.getAddedAppKeys().add(new NodeKey(index));
            }
            return true;
        } else if (status instanceof ModelListStatus) {
            final ModelListStatus s = (ModelListStatus) status;
            final MeshModel model = getModel(node, s.mElementAddress, s.mModelId);
            if (model == null)
                return false;
            final boolean appKeys = status instanceof ConfigSigModelAppList || status instanceof ConfigVendorModelAppList;
            final List<Integer> list = appKeys ? model.mBoundAppKeyIndexes : model.mSubscribedAddresses;
            list.clear();
            list.addAll(s.mItems);
            return true;
        }
        return false;
    }

    /**
     * Company, product and version ids, CRPL, the supported features and the elements with their
     * models. Models the node already had keep their bindings, subscriptions and element names.
     */
    private static void applyCompositionData(final ProvisionedMeshNode node, final ConfigCompositionDataStatus status) {
        node.setCompanyIdentifier(status.mCompanyIdentifier);
        node.setProductIdentifier(status.mProductIdentifier);
        node.setVersionIdentifier(status.mVersionIdentifier);
        node.setCrpl(status.mCrpl);
        final Features old = node.getNodeFeatures();
        final int features = status.mFeatures;
        node.setNodeFeatures(new Features(
                (features & 0x04) != 0 ? (old == null ? Features.DISABLED : old.getFriend()) : Features.UNSUPPORTED,
                (features & 0x08) != 0 ? (old == null ? Features.DISABLED : old.getLowPower()) : Features.UNSUPPORTED,
                (features & 0x02) != 0 ? (old == null ? Features.DISABLED : old.getProxy()) : Features.UNSUPPORTED,
                (features & 0x01) != 0 ? (old == null ? Features.DISABLED : old.getRelay()) : Features.UNSUPPORTED));
        final Map<Integer, Element> elements = new LinkedHashMap<>();
        int address = node.getUnicastAddress();
        for (int[] e : status.mElements) {
            final Element oldElement = node.getElements().get(address);
            final Map<Integer, MeshModel> models = new LinkedHashMap<>();
            for (int i = 1; i < e.length; i++) {
                MeshModel model = oldElement == null ? null : oldElement.getMeshModels().get(e[i]);
                if (model == null)
                    model = MeshParserUtils.isVendorModel(e[i]) ? new VendorModel(e[i]) : SigModelParser.getSigModel(e[i]);
                models.put(e[i], model);
            }
            final Element element = new Element(address, e[0], models);
            if (oldElement != null)
                element.setName(oldElement.getName());
            elements.put(address++, element);
        }
        node.setElements(elements);
    }

    private static MeshModel getModel(final ProvisionedMeshNode node, final int elementAddress, final int modelId) {
        final Element element = node.getElements().get(elementAddress);
        return element == null ? null : element.getMeshModels().get(modelId);
    }

    private static int indexOf(final List<NodeKey> keys, final int index) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getIndex() == index)
                return i;
        }
        return -1;
    }
}
