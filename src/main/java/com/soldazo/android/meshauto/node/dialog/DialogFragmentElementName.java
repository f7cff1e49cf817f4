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

import no.nordicsemi.android.meshprovisioner.transport.Element;

/**
 * Renames an element. The new name goes to the host activity (DialogFragmentElementNameListener);
 * an empty name, or one the listener refuses, is shown as an error and the dialog stays open.
 */
public class DialogFragmentElementName extends DialogFragment {

    public interface DialogFragmentElementNameListener {
        boolean onElementNameUpdated(final Element element, final String name);
    }

    /**
     * The element cannot be put in the arguments (it is not Parcelable), so the fragment keeps it
     * in this field and is retained across configuration changes.
     */
    private Element mElement;

    public static DialogFragmentElementName newInstance(final Element element) {
        final DialogFragmentElementName fragment = new DialogFragmentElementName();
        fragment.mElement = element;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_text_input, null);
        final TextInputLayout nameInputLayout = view.findViewById(R.id.text_input_layout);
        final TextInputEditText nameInput = view.findViewById(R.id.text_input);
        nameInputLayout.setHint(getString(R.string.hint_element_name));
        nameInput.setText(mElement.getName());

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_element_name)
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
            if (((DialogFragmentElementNameListener) requireActivity()).onElementNameUpdated(mElement, name)) {
                dismiss();
            } else {
                nameInputLayout.setError(getString(R.string.error_name_not_saved));
            }
        }));
        return dialog;
    }
}
