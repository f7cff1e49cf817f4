/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * Input OOB actions; the ordinal is the bit in the capabilities' Input OOB Action field and the
 * Authentication Action value of the Start PDU.
 */
public enum InputOOBAction {
    PUSH,
    TWIST,
    INPUT_NUMERIC,
    INPUT_ALPHA_NUMERIC
}
