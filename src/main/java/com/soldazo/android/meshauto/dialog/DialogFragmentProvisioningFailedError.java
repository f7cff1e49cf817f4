package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that provisioning failed; OK reports it to the listener.
 */
public class DialogFragmentProvisioningFailedError extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public interface DialogFragmentProvisioningFailedErrorListener {
        void onProvisioningFailed();
    }

    public static DialogFragmentProvisioningFailedError newInstance(final String title, final String message) {
        DialogFragmentProvisioningFailedError fragment = new DialogFragmentProvisioningFailedError();
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        // Not cancelable, so the listener always hears about it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().onProvisioningFailed())
                .create();
    }

    private DialogFragmentProvisioningFailedErrorListener getListener() {
        if (getParentFragment() instanceof DialogFragmentProvisioningFailedErrorListener) {
            return (DialogFragmentProvisioningFailedErrorListener) getParentFragment();
        }
        return (DialogFragmentProvisioningFailedErrorListener) requireActivity();
    }
}
