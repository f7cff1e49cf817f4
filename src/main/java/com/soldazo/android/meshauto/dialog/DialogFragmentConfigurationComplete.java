/*
 * Message dialog whose only button calls onConfigurationCompleted on the host activity.
 * newInstance stores the title and message through withMessage.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells that a node was provisioned and configured; OK reports it to the host activity.
 */
public class DialogFragmentConfigurationComplete extends MessageDialogFragment {

    /**
     * Implemented by the activity that shows this dialog, and looked up from it at click time.
     */
    public interface ConfigurationCompleteListener {
        void onConfigurationCompleted();
    }

    public static DialogFragmentConfigurationComplete newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentConfigurationComplete(), title, message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Not cancelable, so the listener always hears about it.
        setCancelable(false);
        // The host activity must implement ConfigurationCompleteListener, or the cast throws
        // ClassCastException when OK is pressed.
        return messageBuilder()
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((ConfigurationCompleteListener) requireActivity()).onConfigurationCompleted())
                .create();
    }
}
