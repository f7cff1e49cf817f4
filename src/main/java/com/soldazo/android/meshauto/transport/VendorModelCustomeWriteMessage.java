/*
 * Thin subclass that hands every argument unchanged to VendorModelMessageUnacked's constructor and
 * adds no behaviour of its own, so it yields an unacknowledged vendor-model message.
 */
package com.soldazo.android.meshauto.transport;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;

public class VendorModelCustomeWriteMessage extends VendorModelMessageUnacked {
    private static final String TAG = VendorModelCustomeWriteMessage.class.getSimpleName();

    public VendorModelCustomeWriteMessage(final ApplicationKey appKey, final int modelId, final int companyIdentifier, final int opCode, final byte... parameters) {
        super(appKey, modelId, companyIdentifier, opCode, parameters);

    }


}
