/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;

/**
 * A message sent with an application key. The constructor only keeps the key: subclasses set
 * their own fields first and then call assembleMessageParameters themselves.
 */
public abstract class GenericMessage extends MeshMessage {
    protected final ApplicationKey mAppKey;
    /**
     * Application key identifier, SecureUtils.calculateK4 of the key.
     */
    protected int mAid;

    public GenericMessage(final ApplicationKey appKey) {
        mAppKey = appKey;
    }

    /**
     * Computes mAid and fills mParameters.
     */
    public abstract void assembleMessageParameters();
}
