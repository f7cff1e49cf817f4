/*
 * newInstance stores both texts through withMessage, and the base class's default dialog shows
 * them with a single OK button.
 */
package com.soldazo.android.meshauto.dialog;

/**
 * Shows an error title and message; OK only closes it.
 */
public class DialogFragmentError extends MessageDialogFragment {

    public static DialogFragmentError newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentError(), title, message);
    }
}
