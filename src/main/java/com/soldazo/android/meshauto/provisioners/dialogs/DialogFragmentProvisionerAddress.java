/*
 * Opens with the current address, when the arguments carry one, shown as four hex digits, and
 * wires OK and Next free only after the dialog shows. OK runs applyAddress, which parses the text
 * through readAddress, checks the unicast range and then asks the parent fragment's
 * ProvisionerAddressListener to take the value. Next free runs fillNextAddress, which asks the
 * same listener for an address from a start point and writes the answer back as hex. The parent
 * fragment must implement the listener, and all feedback appears on the input layout's error line.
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

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Edits the provisioner's unicast address, typed as hex (e.g. 0001). Only unicast addresses
 * (0x0001 to 0x7FFF) are accepted; anything else is refused with an error on the input and the
 * dialog stays open. "Next free" fills in the next address the network can give the provisioner.
 * The listener is the parent fragment; the dialog closes when it accepts the address, and shows
 * the network's reason when it refuses one (e.g. an address a node has).
 */
public class DialogFragmentProvisionerAddress extends DialogFragment {

    /**
     * Argument key that is absent when newInstance got null; onCreateDialog uses containsKey to
     * tell the cases apart, so no sentinel value is needed.
     */
    private static final String PROVISIONER_ADDRESS = "PROVISIONER_ADDRESS";
    private static final int MIN_UNICAST_ADDRESS = 0x0001;
    private static final int MAX_UNICAST_ADDRESS = 0x7FFF;

    @BindView(R.id.text_input_layout)
    TextInputLayout unicastAddressInputLayout;
    @BindView(R.id.text_input)
    TextInputEditText unicastAddressInput;

    /**
     * Implemented by the parent fragment. setAddress can refuse a value either by returning false
     * or by throwing IllegalArgumentException, and both keep the dialog open.
     */
    public interface ProvisionerAddressListener {
        boolean setAddress(final int address);

        int getNextProvisionerUnicastAddress(final int srcAddress);
    }

    /**
     * @param address the current address, or null when the provisioner has none (the input then
     *                starts empty)
     */
    public static DialogFragmentProvisionerAddress newInstance(@Nullable final Integer address) {
        DialogFragmentProvisionerAddress fragment = new DialogFragmentProvisionerAddress();
        final Bundle args = new Bundle();
        if (address != null) {
            args.putInt(PROVISIONER_ADDRESS, address);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_provisioner_address, null);
        ButterKnife.bind(this, view);

        final Bundle args = requireArguments();
        if (args.containsKey(PROVISIONER_ADDRESS)) {
            // For example, a stored 1 shows as 0001 and 0x1A shows as 001A.
            unicastAddressInput.setText(formatAddress(args.getInt(PROVISIONER_ADDRESS)));
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.provisioner_address_dialog_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.provisioner_address_dialog_next, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The button listeners are set once the dialog shows, so neither button closes it by
        // itself.
        dialog.setOnShowListener(d -> {
            // The lambdas read the input when clicked, not when the dialog is built, so they
            // always see the current text.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> applyAddress());
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> fillNextAddress());
        });
        return dialog;
    }

    private void applyAddress() {
        final Integer address = readAddress();
        // A null here covers empty text, non-hex text and values too large for an int. For
        // example, 7FFF (32767) passes, while 8000 (32768), 0 and -1 are refused; parseInt accepts
        // a sign, so -1 parses.
        if (address == null || address < MIN_UNICAST_ADDRESS || address > MAX_UNICAST_ADDRESS) {
            unicastAddressInputLayout.setError(getString(R.string.provisioner_address_dialog_invalid));
            return;
        }
        // Clears any old error before the listener runs, so a refusal replaces the message instead
        // of stacking on a stale one.
        unicastAddressInputLayout.setError(null);
        final boolean accepted;
        try {
            // Throws IllegalStateException when this dialog is not a child of a fragment, and
            // ClassCastException when that parent does not implement ProvisionerAddressListener.
            accepted = ((ProvisionerAddressListener) requireParentFragment()).setAddress(address);
        } catch (IllegalArgumentException e) {
            // The network refuses an address that a node or another provisioner has.
            unicastAddressInputLayout.setError(e.getMessage());
            return;
        }
        if (accepted) {
            // Only an accepted address closes the dialog this way; Cancel is the other way out.
            dismiss();
        } else {
            unicastAddressInputLayout.setError(getString(R.string.provisioner_address_dialog_refused));
        }
    }

    /**
     * Searches from the typed address, or from the lowest unicast address when none is typed.
     */
    private void fillNextAddress() {
        final Integer typed = readAddress();
        // For example, typed 0010 starts the search at 0x10, while empty text, 0000 or 9000 all
        // start at 0x0001.
        final int src = typed == null || typed < MIN_UNICAST_ADDRESS || typed > MAX_UNICAST_ADDRESS
                ? MIN_UNICAST_ADDRESS : typed;
        unicastAddressInputLayout.setError(null);
        // The listener's answer is not range-checked here; pressing OK afterwards validates it
        // like typed text.
        unicastAddressInput.setText(formatAddress(((ProvisionerAddressListener) requireParentFragment()).getNextProvisionerUnicastAddress(src)));
    }

    /**
     * The typed hex value, or null when the input is empty or not hex.
     */
    @Nullable
    private Integer readAddress() {
        // trim removes surrounding spaces, and radix 16 ignores letter case, so " 7fff " and 7FFF
        // both give 32767.
        final String text = unicastAddressInput.getText().toString().trim();
        try {
            return Integer.parseInt(text, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String formatAddress(final int address) {
        // Produces upper-case hex zero-padded to at least four digits; Locale.US keeps the output
        // in Latin digits whatever the device locale.
        return String.format(Locale.US, "%04X", address);
    }
}
