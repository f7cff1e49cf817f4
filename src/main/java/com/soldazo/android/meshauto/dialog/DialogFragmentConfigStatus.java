/*
 * newInstance stores the title and message through withMessage, and MessageDialogFragment's
 * default onCreateDialog displays them.
 */
package com.soldazo.android.meshauto.dialog;

/**
 * Shows a configuration status that reported a failure (the message is the status name); OK only closes it.
 */
public class DialogFragmentConfigStatus extends MessageDialogFragment {

    public static DialogFragmentConfigStatus newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentConfigStatus(), title, message);
    }
}
