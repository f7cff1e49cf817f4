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
        return flagged(StaticOOBType.values(), mStaticOOBType);
    }

    public List<OutputOOBAction> getOutputOOBActions() {
        return flagged(OutputOOBAction.values(), mOutputOOBAction);
    }

    public List<InputOOBAction> getInputOOBActions() {
        return flagged(InputOOBAction.values(), mInputOOBAction);
    }

    /**
     * The values whose bit (1 << ordinal) is set in bits.
     */
    private static <E extends Enum<E>> List<E> flagged(final E[] values, final int bits) {
        final List<E> flagged = new ArrayList<>();
        for (E value : values) {
            if ((bits & (1 << value.ordinal())) != 0)
                flagged.add(value);
        }
        return flagged;
    }

    public int getOutputOOBSize() {
        return mOutputOOBSize;
    }

    public int getInputOOBSize() {
        return mInputOOBSize;
    }
}
