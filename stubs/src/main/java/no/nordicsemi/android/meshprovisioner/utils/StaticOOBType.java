/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * Static OOB types of the Provisioning Capabilities PDU (bit 0: static OOB information available).
 */
public enum StaticOOBType {
    STATIC_OOB_AVAILABLE
}
