/*
 * Prefills the input from the TTL argument. Once the dialog shows, OK parses the text as a decimal
 * int, checks it with isValidTtl and passes it to the listener from getListener(). Parse failures
 * become -1, so they take the same invalid branch as out-of-range numbers. The dialog closes only
 * when the listener returns true.
 */
package com.soldazo.android.meshauto.provisioners.dialogs;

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
 * Edits a default TTL. Valid values are 0 and 2 to 127 (1 and values above 127 are not allowed
 * by the mesh); anything else is refused with an error on the input and the dialog stays open.
 * A valid value goes to the listener (the parent fragment when it is one, else the activity); the
 * dialog closes when the listener accepts it.
 */
public class DialogFragmentTtl extends DialogFragment {

    /**
     * Argument key; it always holds a value, because newInstance stores even -1.
     */
    private static final String TTL = "TTL";
    private static final int MAX_TTL = 127;

    public interface DialogFragmentTtlListener {
        boolean setDefaultTtl(final int ttl);
    }

    /**
     * @param ttl the current TTL, or -1 when it is unknown (the input then starts empty)
     */
    public static DialogFragmentTtl newInstance(final int ttl) {
        DialogFragmentTtl fragment = new DialogFragmentTtl();
        final Bundle args = new Bundle();
        args.putInt(TTL, ttl);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_ttl, null);
        final TextInputLayout ttlInputLayout = view.findViewById(R.id.text_input_layout);
        final TextInputEditText ttlInput = view.findViewById(R.id.text_input);

        // A missing argument also reads as -1, so an instance made without newInstance starts with
        // empty input as well.
        final int ttl = requireArguments().getInt(TTL, -1);
        if (ttl != -1) {
            ttlInput.setText(String.valueOf(ttl));
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ttl_dialog_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so a refused value keeps it open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int value;
            try {
                value = Integer.parseInt(ttlInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                // -1 is never a valid TTL, so empty or non-numeric text gets the same invalid
                // error as an out-of-range number.
                value = -1;
            }
            // For example, 0 and 64 pass, while 1, 128 and -5 are refused.
            if (!isValidTtl(value)) {
                ttlInputLayout.setError(getString(R.string.ttl_dialog_invalid));
                return;
            }
            ttlInputLayout.setError(null);
            // If the listener returns false, the dialog stays open with no error shown, because
            // the error was cleared just above.
            if (getListener().setDefaultTtl(value)) {
                dismiss();
            }
        }));
        return dialog;
    }

    private static boolean isValidTtl(final int ttl) {
        // Checks the decimal value's range only; unlike the provisioner address, this input is not
        // hex.
        return ttl == 0 || (ttl >= 2 && ttl <= MAX_TTL);
    }

    private DialogFragmentTtlListener getListener() {
        // The parent fragment is used when it implements the listener. Otherwise the activity is
        // cast, and a ClassCastException follows if the activity does not implement it either.
        if (getParentFragment() instanceof DialogFragmentTtlListener) {
            return (DialogFragmentTtlListener) getParentFragment();
        }
        return (DialogFragmentTtlListener) requireActivity();
    }
}
