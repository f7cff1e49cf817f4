/*
 * Group-creation dialog that collects a name and an optional hex address in a custom layout. On OK
 * it validates them and passes them to the host's GroupCallbacks. The OK click handler is attached
 * after the dialog shows and replaces the default one. Because of that, invalid or refused input
 * leaves the dialog open with an error on one field, and only an accepted group calls dismiss().
 */
package com.soldazo.android.meshauto.group;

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

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * Creates a group through the host's GroupCallbacks. With an address typed (hex) the group gets
 * that address (onGroupAdded(name, address)); without one the network picks a free address
 * (createGroup(name), then onGroupAdded(group)). A missing name, an unreadable address or a group
 * the network refuses (null group or false) is shown as an error and the dialog stays open.
 */
public class DialogFragmentCreateGroup extends DialogFragment {

    /**
     * Set by newInstance, and filled from the activity in onCreateDialog when empty, so it is
     * non-null whenever the OK handler runs.
     */
    private GroupCallbacks mCallbacks;

    /**
     * @param callbacks the host activity, which creates and adds the group
     */
    public static DialogFragmentCreateGroup newInstance(final GroupCallbacks callbacks) {
        final DialogFragmentCreateGroup fragment = new DialogFragmentCreateGroup();
        fragment.mCallbacks = callbacks;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // After a recreation the field is gone; the host activity is the callbacks then as well.
        if (mCallbacks == null) {
            mCallbacks = (GroupCallbacks) requireActivity();
        }
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_create_group, null);
        final TextInputLayout nameInputLayout = view.findViewById(R.id.group_name_layout);
        final TextInputEditText nameInput = view.findViewById(R.id.group_name_edit);
        final TextInputLayout addressInputLayout = view.findViewById(R.id.group_address_layout);
        final TextInputEditText addressInput = view.findViewById(R.id.group_address_edit);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_create_group)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so a refused group keeps it open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Errors from an earlier attempt are cleared first, so only the current problem is
            // shown.
            nameInputLayout.setError(null);
            addressInputLayout.setError(null);
            // Both inputs are trimmed, so a name made only of spaces counts as empty.
            final String name = nameInput.getText().toString().trim();
            final String addressText = addressInput.getText().toString().trim();
            if (name.isEmpty()) {
                nameInputLayout.setError(getString(R.string.error_empty_name));
                return;
            }
            if (!addressText.isEmpty()) {
                final int address;
                try {
                    // An optional 0x or 0X prefix is removed and the rest is read as hex. For
                    // example, "0xC001" and "c001" both give 49153, while text with non-hex
                    // characters throws NumberFormatException.
                    address = Integer.parseInt(addressText.replaceFirst("^0[xX]", ""), 16);
                } catch (NumberFormatException e) {
                    addressInputLayout.setError(getString(R.string.error_invalid_group_address));
                    return;
                }
                // The parsed address goes to the host unchanged, and only a true result closes the
                // dialog.
                if (mCallbacks.onGroupAdded(name, address)) {
                    dismiss();
                } else {
                    addressInputLayout.setError(getString(R.string.error_group_refused));
                }
            } else {
                // Without an address, the group is first created by createGroup and then added. A
                // null group and a false result both put the error on the name field, since there
                // is no address to blame.
                final Group group = mCallbacks.createGroup(name);
                if (group != null && mCallbacks.onGroupAdded(group)) {
                    dismiss();
                } else {
                    nameInputLayout.setError(getString(R.string.error_group_refused));
                }
            }
        }));
        // Returned before it is shown; the OK handler is attached later by the show listener
        // above.
        return dialog;
    }
}
