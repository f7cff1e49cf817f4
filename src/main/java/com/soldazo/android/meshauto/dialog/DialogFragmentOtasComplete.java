/*
 * Message dialog whose OK button calls onOtasCompleted on the host activity. The texts are stored
 * through withMessage.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells that the firmware update finished; OK reports it to the host activity.
 */
public class DialogFragmentOtasComplete extends MessageDialogFragment {

    public interface OtasCompleteListener {
        void onOtasCompleted();
    }

    public static DialogFragmentOtasComplete newInstance(final String title, final String message) {
        return withMessage(new DialogFragmentOtasComplete(), title, message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Unlike the configuration-complete dialog, this one stays cancelable, so closing it with
        // back does not call the listener. The host must implement OtasCompleteListener, or OK
        // throws ClassCastException.
        return messageBuilder()
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((OtasCompleteListener) requireActivity()).onOtasCompleted())
                .create();
    }
}
