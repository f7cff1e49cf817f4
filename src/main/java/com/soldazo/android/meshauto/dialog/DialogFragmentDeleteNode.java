package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm deleting a node. It carries the list position of the row that asked, so the
 * listener can redraw that row when the user cancels (Cancel, back or a touch outside).
 */
public class DialogFragmentDeleteNode extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITION = "POSITION";

    public interface DialogFragmentDeleteNodeListener {
        void onNodeDeleteConfirmed(final int position);

        void onNodeDeleteCancelled(final int position);
    }

    public static DialogFragmentDeleteNode newInstance(final String title, final String message, final int position) {
        DialogFragmentDeleteNode fragment = new DialogFragmentDeleteNode();
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int position = args.getInt(POSITION);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getListener().onNodeDeleteConfirmed(position))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> getListener().onNodeDeleteCancelled(position))
                .create();
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        getListener().onNodeDeleteCancelled(requireArguments().getInt(POSITION));
    }

    private DialogFragmentDeleteNodeListener getListener() {
        if (getParentFragment() instanceof DialogFragmentDeleteNodeListener) {
            return (DialogFragmentDeleteNodeListener) getParentFragment();
        }
        return (DialogFragmentDeleteNodeListener) requireActivity();
    }
}
