/*
 * Builds a rename dialog on the shared text-input layout and checks the entry before handing it to
 * a subclass. A subclass calls createNameDialog from its onCreateDialog with a title, a hint and
 * the current text, and implements onNameEntered. The value onNameEntered returns decides whether
 * the dialog dismisses or shows an error.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

/**
 * A rename dialog. The trimmed name goes to {@link #onNameEntered}; an empty name, or one the
 * host activity refuses, is shown as an error and the dialog stays open.
 */
abstract class NameDialogFragment extends DialogFragment {

    /**
     * Hands the new name to the host activity; true when it was saved.
     */
    abstract boolean onNameEntered(final String name);

    /**
     * Must be called from onCreateDialog or later, because it uses requireContext and getString.
     */
    Dialog createNameDialog(@StringRes final int title, @StringRes final int hint, final String currentName) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_text_input, null);
        final TextInputLayout nameInputLayout = view.findViewById(R.id.text_input_layout);
        final TextInputEditText nameInput = view.findViewById(R.id.text_input);
        nameInputLayout.setHint(getString(hint));
        nameInput.setText(currentName);

        // Both buttons get null listeners here. Cancel keeps its default dismiss, and OK is
        // replaced once the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so a refused name keeps it open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so "  " counts as empty and " Lamp " is passed on as "Lamp".
            final String name = nameInput.getText().toString().trim();
            // An empty name never reaches onNameEntered.
            if (name.isEmpty()) {
                nameInputLayout.setError(getString(R.string.error_empty_name));
                return;
            }
            // dismiss() removes the fragment along with its dialog.
            if (onNameEntered(name)) {
                dismiss();
            } else {
                // The error stays shown until the next press of OK replaces it or the dialog
                // closes.
                nameInputLayout.setError(getString(R.string.error_name_not_saved));
            }
        }));
        return dialog;
    }
}
