/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * Authentication methods of the Provisioning Start PDU; the ordinal is the value sent.
 */
public enum AuthenticationOOBMethods {
    NO_OOB_AUTHENTICATION,
    STATIC_OOB_AUTHENTICATION,
    OUTPUT_OOB_AUTHENTICATION,
    INPUT_OOB_AUTHENTICATION
}
