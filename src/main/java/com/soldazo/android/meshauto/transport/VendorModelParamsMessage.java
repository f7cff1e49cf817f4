/*
 * Thin subclass that forwards all constructor arguments unchanged to VendorModelMessageUnacked, so
 * it builds an unacknowledged vendor-model message and adds nothing else.
 */
package com.soldazo.android.meshauto.transport;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;

public class VendorModelParamsMessage extends VendorModelMessageUnacked {
    private static final String TAG = VendorModelParamsMessage.class.getSimpleName();

    public VendorModelParamsMessage(final ApplicationKey appKey, final int modelId, final int companyIdentifier, final int opCode, final byte... parameters) {
        super(appKey, modelId, companyIdentifier, opCode, parameters);

    }


}
