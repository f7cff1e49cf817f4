package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

/**
 * Renames a node. The new name goes to the host activity (DialogFragmentNodeNameListener); an
 * empty name, or one the listener refuses, is shown as an error and the dialog stays open.
 */
public class DialogFragmentNodeName extends DialogFragment {

    private static final String NODE_NAME = "NODE_NAME";

    public interface DialogFragmentNodeNameListener {
        boolean onNodeNameUpdated(final String nodeName);
    }

    /**
     * @param nodeName the current name, shown in the input
     */
    public static DialogFragmentNodeName newInstance(final String nodeName) {
        final DialogFragmentNodeName fragment = new DialogFragmentNodeName();
        final Bundle args = new Bundle();
        args.putString(NODE_NAME, nodeName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_text_input, null);
        final TextInputLayout nameInputLayout = view.findViewById(R.id.text_input_layout);
        final TextInputEditText nameInput = view.findViewById(R.id.text_input);
        nameInputLayout.setHint(getString(R.string.title_node_name));
        nameInput.setText(requireArguments().getString(NODE_NAME));

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_node_name)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so a refused name keeps it open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            final String name = nameInput.getText() == null ? "" : nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                nameInputLayout.setError(getString(R.string.error_empty_name));
                return;
            }
            if (((DialogFragmentNodeNameListener) requireActivity()).onNodeNameUpdated(name)) {
                dismiss();
            } else {
                nameInputLayout.setError(getString(R.string.error_name_not_saved));
            }
        }));
        return dialog;
    }
}
