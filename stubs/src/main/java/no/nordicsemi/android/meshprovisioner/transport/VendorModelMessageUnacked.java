/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.utils.SecureUtils;

/**
 * An unacknowledged vendor-model message. On the access layer its opcode is the 3-byte vendor
 * opcode [0xC0 | opCode, company low, company high], e.g. 0xD4 with company 0x0504 is D4 04 05.
 */
public class VendorModelMessageUnacked extends GenericMessage {
    private static final int COMPANY_IDENTIFIER = 0x0504;
    private static final int MODEL_IDENTIFIER = 0x05040000;

    private final int mCompanyIdentifier;
    private final int mOpCode;

    /**
     * A message of this app's vendor model (company 0x0504, model 0x05040000).
     */
    public VendorModelMessageUnacked(final ApplicationKey appKey, final int opCode, final byte[] parameters) {
        this(appKey, MODEL_IDENTIFIER, COMPANY_IDENTIFIER, opCode, parameters);
    }

    /**
     * The modelId argument is ignored in this stub. The library's class keeps it and returns it
     * from getModelIdentifier, so code that reads the model id back gets nothing useful here.
     */
    public VendorModelMessageUnacked(final ApplicationKey appKey, final int modelId, final int companyIdentifier,
                                     final int opCode, final byte... parameters) {
        super(appKey);
        mCompanyIdentifier = companyIdentifier;
        mOpCode = opCode;
        mParameters = parameters;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() {
        return mOpCode;
    }

    @Override
    public void assembleMessageParameters() {
        mAid = SecureUtils.calculateK4(mAppKey.getKey());
    }

    public int getCompanyIdentifier() {
        return mCompanyIdentifier;
    }
}
