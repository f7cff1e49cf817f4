/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

/**
 * A configuration status whose first parameter is a status code (Mesh Profile 4.3.5).
 */
public abstract class ConfigStatusMessage extends ConfigMessage {
    private static final String[] STATUS_CODE_NAMES = {
            "Success", "Invalid Address", "Invalid Model", "Invalid AppKey Index", "Invalid NetKey Index",
            "Insufficient Resources", "Key Index Already Stored", "Invalid Publish Parameters",
            "Not a Subscribe Model", "Storage Failure", "Feature Not Supported", "Cannot Update",
            "Cannot Remove", "Cannot Bind", "Temporarily Unable to Change State", "Cannot Set",
            "Unspecified Error", "Invalid Binding"};

    final int mStatusCode;

    ConfigStatusMessage(final byte[] parameters) {
        mParameters = parameters;
        mStatusCode = parameters[0] & 0xFF;
    }

    public boolean isSuccessful() {
        return mStatusCode == 0x00;
    }

    public String getStatusCodeName() {
        return mStatusCode < STATUS_CODE_NAMES.length ? STATUS_CODE_NAMES[mStatusCode] : "RFU";
    }
}
