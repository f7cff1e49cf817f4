/*
 * Confirmation dialog for a proxy state change. newInstance stores the title and message through
 * withMessage and adds the offered state as a boolean. onCreateDialog turns that boolean into the
 * int that OK passes to onProxySet.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Asks whether to switch a node's proxy feature to the given state. On OK the host activity
 * receives 1 (turn on) or 0 (turn off); Cancel does nothing.
 */
public class DialogFragmentProxySet extends MessageDialogFragment {

    /**
     * Argument key that sits in the same bundle as the base class's title and message keys.
     */
    private static final String PROXY_STATE = "PROXY_STATE";

    public interface DialogFragmentProxySetListener {
        void onProxySet(final int state);
    }

    /**
     * @param state the proxy state offered: true to turn the proxy on, false to turn it off
     */
    public static DialogFragmentProxySet newInstance(final String title, final String message, final boolean state) {
        final DialogFragmentProxySet fragment = withMessage(new DialogFragmentProxySet(), title, message);
        // Must come after withMessage, which creates the arguments bundle. Without that bundle,
        // requireArguments would throw.
        fragment.requireArguments().putBoolean(PROXY_STATE, state);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Read from the arguments, so it survives the fragment being recreated. For example,
        // newInstance(title, message, true) makes OK call onProxySet(1).
        final int state = requireArguments().getBoolean(PROXY_STATE) ? 1 : 0;
        return messageBuilder()
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((DialogFragmentProxySetListener) requireActivity()).onProxySet(state))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
