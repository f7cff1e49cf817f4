/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.provisionerstates;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.meshprovisioner.utils.InputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.OutputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.StaticOOBType;

/**
 * The fields of a Provisioning Capabilities PDU (big-endian, as all provisioning PDUs).
 */
public class ProvisioningCapabilities {
    private final int mNumberOfElements;
    private final int mStaticOOBType;
    private final int mOutputOOBSize;
    private final int mOutputOOBAction;
    private final int mInputOOBSize;
    private final int mInputOOBAction;

    /**
     * @param pdu the provisioning PDU, type 0x01 first: number of elements (1), algorithms (2),
     *            public key type (1), static OOB type (1), output OOB size (1), output OOB action (2),
     *            input OOB size (1), input OOB action (2)
     */
    public ProvisioningCapabilities(final byte[] pdu) {
        mNumberOfElements = pdu[1] & 0xFF;
        mStaticOOBType = pdu[5] & 0xFF;
        mOutputOOBSize = pdu[6] & 0xFF;
        mOutputOOBAction = ((pdu[7] & 0xFF) << 8) | (pdu[8] & 0xFF);
        mInputOOBSize = pdu[9] & 0xFF;
        mInputOOBAction = ((pdu[10] & 0xFF) << 8) | (pdu[11] & 0xFF);
    }

    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    /**
     * No OOB always; static, output and input OOB when the device offers them.
     */
    public List<AuthenticationOOBMethods> getAvailableOOBTypes() {
        final List<AuthenticationOOBMethods> types = new ArrayList<>();
        types.add(AuthenticationOOBMethods.NO_OOB_AUTHENTICATION);
        if (!getStaticOOBTypes().isEmpty())
            types.add(AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION);
        if (mOutputOOBSize > 0 && !getOutputOOBActions().isEmpty())
            types.add(AuthenticationOOBMethods.OUTPUT_OOB_AUTHENTICATION);
        if (mInputOOBSize > 0 && !getInputOOBActions().isEmpty())
            types.add(AuthenticationOOBMethods.INPUT_OOB_AUTHENTICATION);
        return types;
    }

    public List<StaticOOBType> getStaticOOBTypes() {
        final List<StaticOOBType> types = new ArrayList<>();
        for (StaticOOBType type : StaticOOBType.values()) {
            if ((mStaticOOBType & (1 << type.ordinal())) != 0)
                types.add(type);
        }
        return types;
    }

    public List<OutputOOBAction> getOutputOOBActions() {
        final List<OutputOOBAction> actions = new ArrayList<>();
        for (OutputOOBAction action : OutputOOBAction.values()) {
            if ((mOutputOOBAction & (1 << action.ordinal())) != 0)
                actions.add(action);
        }
        return actions;
    }

    public List<InputOOBAction> getInputOOBActions() {
        final List<InputOOBAction> actions = new ArrayList<>();
        for (InputOOBAction action : InputOOBAction.values()) {
            if ((mInputOOBAction & (1 << action.ordinal())) != 0)
                actions.add(action);
        }
        return actions;
    }

    public int getOutputOOBSize() {
        return mOutputOOBSize;
    }

    public int getInputOOBSize() {
        return mInputOOBSize;
    }
}
