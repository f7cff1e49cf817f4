/*
 * Provisioning dialog that turns a device's ProvisioningCapabilities into a list of authentication
 * choices. newInstance flattens the capabilities into enum ordinals stored in the arguments
 * bundle. onCreateDialog rebuilds the method constants to label the rows. A tap goes to
 * onSelected, which combines the chosen method with the stored first type or action and makes
 * exactly one of the four listener calls on the host activity.
 */
package com.soldazo.android.meshauto.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soldazo.android.meshauto.R;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.meshprovisioner.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.meshprovisioner.utils.InputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.OutputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.StaticOOBType;

/**
 * Lets the user pick one of the authentication methods a device offers for provisioning and
 * reports the choice to the host activity. For static, output and input OOB the first type or action
 * the device offers is used. A choice is required, so the dialog cannot be cancelled.
 */
public class DialogFragmentSelectOOBType extends DialogFragment {

    /**
     * Argument keys: the offered method ordinals as an int array, plus one ordinal (or -1) for
     * each of the three first choices.
     */
    private static final String OOB_TYPES = "OOB_TYPES";
    private static final String STATIC_OOB_TYPE = "STATIC_OOB_TYPE";
    private static final String OUTPUT_OOB_ACTION = "OUTPUT_OOB_ACTION";
    private static final String INPUT_OOB_ACTION = "INPUT_OOB_ACTION";

    public interface DialogFragmentSelectOOBTypeListener {
        void onNoOOBSelected();

        void onStaticOOBSelected(final StaticOOBType staticOOBType);

        void onOutputOOBActionSelected(final OutputOOBAction action);

        void onInputOOBActionSelected(final InputOOBAction action);
    }

    /**
     * Keeps the offered methods, and the first static type, output action and input action, as
     * ordinals in the arguments (-1 when the device offers none).
     */
    public static DialogFragmentSelectOOBType newInstance(final ProvisioningCapabilities capabilities) {
        DialogFragmentSelectOOBType fragment = new DialogFragmentSelectOOBType();
        final List<AuthenticationOOBMethods> types = capabilities.getAvailableOOBTypes();
        // Kept in the order the device lists its methods, which becomes the row order. For
        // example, two offered methods give a two-element array, with the first method at row 0.
        final int[] typeOrdinals = new int[types.size()];
        for (int i = 0; i < typeOrdinals.length; i++) {
            typeOrdinals[i] = types.get(i).ordinal();
        }
        final Bundle args = new Bundle();
        args.putIntArray(OOB_TYPES, typeOrdinals);
        // Only the first entry of each list is kept, so a device offering several static types,
        // output actions or input actions always gets the first one.
        args.putInt(STATIC_OOB_TYPE, firstOrdinal(capabilities.getStaticOOBTypes()));
        args.putInt(OUTPUT_OOB_ACTION, firstOrdinal(capabilities.getOutputOOBActions()));
        args.putInt(INPUT_OOB_ACTION, firstOrdinal(capabilities.getInputOOBActions()));
        fragment.setArguments(args);
        return fragment;
    }

    private static int firstOrdinal(final List<? extends Enum<?>> values) {
        // Returns -1 for an empty list. For example, a list of three output actions gives the
        // ordinal of the first.
        return values.isEmpty() ? -1 : values.get(0).ordinal();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Row i shows typeOrdinals[i], and the click lambda captures the same array, so a tapped
        // position maps straight back to its method.
        final int[] typeOrdinals = requireArguments().getIntArray(OOB_TYPES);
        final String[] labels = new String[typeOrdinals.length];
        for (int i = 0; i < typeOrdinals.length; i++) {
            // values()[ordinal] rebuilds the constant. This works because the ordinals were taken
            // from the same enum in newInstance.
            labels[i] = getString(getLabel(AuthenticationOOBMethods.values()[typeOrdinals[i]]));
        }
        setCancelable(false);
        // For a plain item list, AlertDialog dismisses on a row tap, so no button is needed and
        // each row leads to one onSelected call.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_oob_type_title)
                .setItems(labels, (dialog, which) -> onSelected(AuthenticationOOBMethods.values()[typeOrdinals[which]]))
                .create();
    }

    /**
     * Any method other than static, output or input gets the "none" label.
     */
    private static int getLabel(final AuthenticationOOBMethods type) {
        switch (type) {
            case STATIC_OOB_AUTHENTICATION:
                return R.string.oob_type_static;
            case OUTPUT_OOB_AUTHENTICATION:
                return R.string.oob_type_output;
            case INPUT_OOB_AUTHENTICATION:
                return R.string.oob_type_input;
            default:
                return R.string.oob_type_none;
        }
    }

    /**
     * Runs on a row tap. It reads back the first type or action that newInstance stored for the
     * chosen method and turns that ordinal into its constant.
     */
    private void onSelected(final AuthenticationOOBMethods type) {
        final Bundle args = requireArguments();
        // The host activity must implement DialogFragmentSelectOOBTypeListener, or this cast
        // throws ClassCastException on the tap.
        final DialogFragmentSelectOOBTypeListener listener = (DialogFragmentSelectOOBTypeListener) requireActivity();
        switch (type) {
            case STATIC_OOB_AUTHENTICATION:
                listener.onStaticOOBSelected(StaticOOBType.values()[args.getInt(STATIC_OOB_TYPE)]);
                break;
            case OUTPUT_OOB_AUTHENTICATION:
                listener.onOutputOOBActionSelected(OutputOOBAction.values()[args.getInt(OUTPUT_OOB_ACTION)]);
                break;
            case INPUT_OOB_AUTHENTICATION:
                listener.onInputOOBActionSelected(InputOOBAction.values()[args.getInt(INPUT_OOB_ACTION)]);
                break;
            // Every method not matched above is reported as no OOB, matching the "none" label
            // getLabel gave it.
            default:
                listener.onNoOOBSelected();
                break;
        }
    }
}
