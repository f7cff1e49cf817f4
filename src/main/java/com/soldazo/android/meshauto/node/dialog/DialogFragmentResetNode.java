/*
 * Shows a confirmation dialog with a caller-supplied title and message. Both are stored in the
 * arguments, so they come back when the fragment is recreated. Only the positive button calls the
 * host activity.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm resetting a node. OK tells the host activity (DialogFragmentNodeResetListener),
 * which sends the reset; Cancel only closes the dialog.
 */
public class DialogFragmentResetNode extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreateDialog; changing one side alone loses the
     * text.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public interface DialogFragmentNodeResetListener {
        void onNodeReset();
    }

    /**
     * The strings are stored exactly as given, with no resource lookup.
     */
    public static DialogFragmentResetNode newInstance(final String title, final String message) {
        final DialogFragmentResetNode fragment = new DialogFragmentResetNode();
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
        // requireArguments throws when the fragment was not built through newInstance. The cast in
        // the OK handler needs a host implementing DialogFragmentNodeResetListener and is checked
        // only when OK is pressed. The null negative listener just lets Cancel dismiss.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((DialogFragmentNodeResetListener) requireActivity()).onNodeReset())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
