/*
 * Builds an AlertDialog around the shared text-input layout and binds its layout and edit text
 * into two fields. With no title, buttons or listeners set, the fields are the dialog's only
 * access to the typed value.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

/**
 * Input of the publication interval steps.
 * Only its binding (DialogFragmentPublicationSteps_ViewBinding) names it: the dialog's own view holds the
 * bound views, bound when the dialog is created.
 */
public class DialogFragmentPublicationSteps extends DialogFragment {

    /**
     * Filled by ButterKnife.bind from text_input_layout, and null until onCreateDialog runs.
     */
    @BindView(R.id.text_input_layout)
    TextInputLayout publicationStepsInputLayout;
    @BindView(R.id.text_input)
    TextInputEditText publicationStepsInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Null parent because AlertDialog hosts the view, so layout params declared on the XML
        // root are not applied.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_text_input, null);
        // Must run after inflation and before the fields are read.
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
