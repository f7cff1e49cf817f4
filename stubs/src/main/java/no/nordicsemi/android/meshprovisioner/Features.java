/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner;

/**
 * A node's features, each one of DISABLED (0), ENABLED (1) or UNSUPPORTED (2).
 */
public class Features {
    public static final int DISABLED = 0;
    public static final int UNSUPPORTED = 2;

    private final int mFriend;
    private final int mLowPower;
    private final int mProxy;
    private final int mRelay;

    public Features(final int friend, final int lowPower, final int proxy, final int relay) {
        mFriend = friend;
        mLowPower = lowPower;
        mProxy = proxy;
        mRelay = relay;
    }

    public int getFriend() {
        return mFriend;
    }

    public int getLowPower() {
        return mLowPower;
    }

    public int getProxy() {
        return mProxy;
    }

    public int getRelay() {
        return mRelay;
    }

    public boolean isProxyFeatureSupported() {
        return mProxy != UNSUPPORTED;
    }
}
