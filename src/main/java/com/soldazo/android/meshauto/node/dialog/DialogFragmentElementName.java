/*
 * Opens the shared rename dialog prefilled with an element's current name. The accepted name is
 * passed to the host activity together with that element. The element is held in a field rather
 * than in the arguments, and instance retention keeps that field when the activity is recreated.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldazo.android.meshauto.R;

import no.nordicsemi.android.meshprovisioner.transport.Element;

/**
 * Renames an element. The new name goes to the host activity (DialogFragmentElementNameListener);
 * an empty name, or one the listener refuses, is shown as an error and the dialog stays open.
 */
public class DialogFragmentElementName extends NameDialogFragment {

    public interface DialogFragmentElementNameListener {
        /**
         * Returns true when the name was stored. False leaves the dialog open with the not-saved
         * error.
         */
        boolean onElementNameUpdated(final Element element, final String name);
    }

    /**
     * The element cannot be put in the arguments (it is not Parcelable), so the fragment keeps it
     * in this field and is retained across configuration changes.
     */
    private Element mElement;

    public static DialogFragmentElementName newInstance(final Element element) {
        final DialogFragmentElementName fragment = new DialogFragmentElementName();
        // No arguments are set, so this reference is the fragment's only state.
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
        // Reads mElement, so the fragment must be built through newInstance before it is shown.
        return createNameDialog(R.string.title_element_name, R.string.hint_element_name, mElement.getName());
    }

    @Override
    boolean onNameEntered(final String name) {
        // The cast requires the host activity to implement DialogFragmentElementNameListener;
        // otherwise it throws ClassCastException when OK is pressed.
        return ((DialogFragmentElementNameListener) requireActivity()).onElementNameUpdated(mElement, name);
    }
}
