/*
 * newInstance stores the title and message through withMessage, and the base class's default
 * single-OK dialog shows them.
 */
package com.soldazo.android.meshauto.dialog;

/**
 * Tells that a mesh transaction failed (timed out, or segments were not received); OK only closes it.
 */
public class DialogFragmentTransactionStatus extends MessageDialogFragment {

    public static DialogFragmentTransactionStatus newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentTransactionStatus(), title, message);
    }
}
