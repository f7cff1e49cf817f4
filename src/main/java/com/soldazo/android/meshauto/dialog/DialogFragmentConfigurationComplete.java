package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that a node was provisioned and configured; OK reports it to the listener.
 */
public class DialogFragmentConfigurationComplete extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public interface ConfigurationCompleteListener {
        void onConfigurationCompleted();
    }

    public static DialogFragmentConfigurationComplete newInstance(final String title, final String message) {
        DialogFragmentConfigurationComplete fragment = new DialogFragmentConfigurationComplete();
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
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().onConfigurationCompleted())
                .create();
    }

    private ConfigurationCompleteListener getListener() {
        if (getParentFragment() instanceof ConfigurationCompleteListener) {
            return (ConfigurationCompleteListener) getParentFragment();
        }
        return (ConfigurationCompleteListener) requireActivity();
    }
}
