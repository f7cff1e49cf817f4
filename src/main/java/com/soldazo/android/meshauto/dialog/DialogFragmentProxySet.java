package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to switch a node's proxy feature to the given state. On OK the listener receives
 * 1 (turn on) or 0 (turn off); Cancel does nothing.
 */
public class DialogFragmentProxySet extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String PROXY_STATE = "PROXY_STATE";

    public interface DialogFragmentProxySetListener {
        void onProxySet(final int state);
    }

    /**
     * @param state the proxy state offered: true to turn the proxy on, false to turn it off
     */
    public static DialogFragmentProxySet newInstance(final String title, final String message, final boolean state) {
        DialogFragmentProxySet fragment = new DialogFragmentProxySet();
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putBoolean(PROXY_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final boolean state = args.getBoolean(PROXY_STATE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().onProxySet(state ? 1 : 0))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private DialogFragmentProxySetListener getListener() {
        if (getParentFragment() instanceof DialogFragmentProxySetListener) {
            return (DialogFragmentProxySetListener) getParentFragment();
        }
        return (DialogFragmentProxySetListener) requireActivity();
    }
}
