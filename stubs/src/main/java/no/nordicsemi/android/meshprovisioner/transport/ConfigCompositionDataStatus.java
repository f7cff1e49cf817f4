/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Config Composition Data Status, page 0: CID, PID, VID, CRPL, features, then per element its
 * location, SIG model count, vendor model count, SIG model ids (2 octets) and vendor model ids
 * (company id and model id, 2 octets each).
 */
public class ConfigCompositionDataStatus extends ConfigMessage {
    private static final int OP_CODE = 0x02;

    final int mCompanyIdentifier;
    final int mProductIdentifier;
    final int mVersionIdentifier;
    final int mCrpl;
    final int mFeatures;
    /**
     * Per element: its location descriptor followed by its model ids (vendor ids as
     * company id << 16 | model id).
     */
    final List<int[]> mElements = new ArrayList<>();

    ConfigCompositionDataStatus(final byte[] parameters) {
        mParameters = parameters;
        mCompanyIdentifier = u16(parameters, 1);
        mProductIdentifier = u16(parameters, 3);
        mVersionIdentifier = u16(parameters, 5);
        mCrpl = u16(parameters, 7);
        mFeatures = u16(parameters, 9);
        int offset = 11;
        while (offset + 4 <= parameters.length) {
            final int sigModels = parameters[offset + 2] & 0xFF;
            final int vendorModels = parameters[offset + 3] & 0xFF;
            final int[] element = new int[1 + sigModels + vendorModels];
            element[0] = u16(parameters, offset);
            offset += 4;
            for (int i = 1; i <= sigModels; i++, offset += 2) {
                element[i] = u16(parameters, offset);
            }
            for (int i = 1 + sigModels; i < element.length; i++, offset += 4) {
                element[i] = readModelId(parameters, offset, 4);
            }
            mElements.add(element);
        }
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }
}
