/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.util.ArrayList;
import java.util.List;

/**
 * The model list statuses: status, element address, model id (2 octets SIG, 4 vendor), then a
 * list of app key indexes (packed 12-bit) or of addresses (2 octets each).
 */
abstract class ModelListStatus extends ConfigStatusMessage {
    final int mElementAddress;
    final int mModelId;
    final List<Integer> mItems;

    ModelListStatus(final byte[] parameters, final int modelIdLength, final boolean keyIndexes) {
        super(parameters);
        mElementAddress = u16(parameters, 1);
        mModelId = readModelId(parameters, 3, modelIdLength);
        final int offset = 3 + modelIdLength;
        if (keyIndexes) {
            mItems = unpackKeyIndexes(parameters, offset);
        } else {
            mItems = new ArrayList<>();
            for (int i = offset; i + 2 <= parameters.length; i += 2) {
                mItems.add(u16(parameters, i));
            }
        }
    }
}
