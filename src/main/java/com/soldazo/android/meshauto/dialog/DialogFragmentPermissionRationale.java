package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Explains why the storage permission is needed; OK asks the listener to request it, Cancel does nothing.
 */
public class DialogFragmentPermissionRationale extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public interface StoragePermissionListener {
        void requestPermission();
    }

    public static DialogFragmentPermissionRationale newInstance(final String title, final String message) {
        DialogFragmentPermissionRationale fragment = new DialogFragmentPermissionRationale();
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
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().requestPermission())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private StoragePermissionListener getListener() {
        if (getParentFragment() instanceof StoragePermissionListener) {
            return (StoragePermissionListener) getParentFragment();
        }
        return (StoragePermissionListener) requireActivity();
    }
}
