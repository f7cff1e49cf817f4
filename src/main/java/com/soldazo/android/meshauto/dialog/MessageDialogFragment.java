/*
 * Base class for the app's text dialogs. Each subclass's newInstance calls withMessage to put the
 * title and message into the arguments. onCreateDialog, whether overridden or not, starts from
 * messageBuilder, which reads them back.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog showing the title and message its newInstance put in the arguments. Unless a dialog
 * builds its own buttons, OK only closes it.
 */
abstract class MessageDialogFragment extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    /**
     * Replaces any existing arguments with a new bundle, so a subclass must add its own keys
     * afterwards. Returns the same fragment typed as the subclass, which lets newInstance return
     * it directly.
     */
    static <T extends MessageDialogFragment> T withMessage(final T fragment, final String title, final String message) {
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A builder holding the title and message.
     */
    AlertDialog.Builder messageBuilder() {
        // Throws IllegalStateException if no arguments were set, that is, if the fragment was
        // created without withMessage.
        final Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // With a null listener, OK only dismisses the dialog.
        return messageBuilder().setPositiveButton(android.R.string.ok, null).create();
    }
}
