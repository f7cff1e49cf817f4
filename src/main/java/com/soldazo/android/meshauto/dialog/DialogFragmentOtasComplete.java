package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that the firmware update finished; OK reports it to the listener.
 */
public class DialogFragmentOtasComplete extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public interface OtasCompleteListener {
        void onOtasCompleted();
    }

    public static DialogFragmentOtasComplete newInstance(final String title, final String message) {
        DialogFragmentOtasComplete fragment = new DialogFragmentOtasComplete();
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
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().onOtasCompleted())
                .create();
    }

    private OtasCompleteListener getListener() {
        if (getParentFragment() instanceof OtasCompleteListener) {
            return (OtasCompleteListener) getParentFragment();
        }
        return (OtasCompleteListener) requireActivity();
    }
}
