/*
 * Carries one flag that tells the two kinds of failed transaction apart. It is set once at
 * construction and never changes.
 */
package com.soldazo.android.meshauto.viewmodels;

/**
 * A mesh transaction that failed: either no reply came in time, or a segmented reply stopped
 * arriving (the incomplete timer expired).
 */
public class TransactionStatus {

    private final boolean mIncompleteTimerExpired;

    /**
     * Package-private, so only this package creates statuses.
     */
    TransactionStatus(final boolean incompleteTimerExpired) {
        mIncompleteTimerExpired = incompleteTimerExpired;
    }

    /**
     * True if segments of a reply were missing, false for a plain timeout.
     */
    public boolean isIncompleteTimerExpired() {
        return mIncompleteTimerExpired;
    }
}
