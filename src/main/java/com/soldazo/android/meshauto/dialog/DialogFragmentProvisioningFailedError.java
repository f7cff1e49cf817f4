/*
 * Message dialog for a failed provisioning. Its only exit is OK, which calls onProvisioningFailed
 * on the host activity.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells that provisioning failed; OK reports it to the host activity.
 */
public class DialogFragmentProvisioningFailedError extends MessageDialogFragment {

    public interface DialogFragmentProvisioningFailedErrorListener {
        void onProvisioningFailed();
    }

    public static DialogFragmentProvisioningFailedError newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentProvisioningFailedError(), title, message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Not cancelable, so the listener always hears about it.
        setCancelable(false);
        // The cast happens at click time, so a host that does not implement
        // DialogFragmentProvisioningFailedErrorListener fails with ClassCastException only when OK
        // is pressed.
        return messageBuilder()
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((DialogFragmentProvisioningFailedErrorListener) requireActivity()).onProvisioningFailed())
                .create();
    }
}
