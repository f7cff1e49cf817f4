/*
 * Builds an AlertDialog from the publish-TTL layout and binds its default-TTL checkbox, input
 * layout and edit text into fields. No title, buttons or listeners are set, so the bound views are
 * the dialog's only link to what the user enters.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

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
 * Input of the publication TTL, or the node's default TTL when checked.
 * Only its binding (DialogFragmentPublishTtl_ViewBinding) names it: the dialog's own view holds the
 * bound views, bound when the dialog is created.
 */
public class DialogFragmentPublishTtl extends DialogFragment {

    /**
     * Filled by ButterKnife.bind from chk_default_ttl, and null until onCreateDialog runs.
     */
    @BindView(R.id.chk_default_ttl)
    CheckBox chkPublishTtl;
    @BindView(R.id.text_input_layout)
    TextInputLayout ttlInputLayout;
    @BindView(R.id.text_input)
    TextInputEditText ttlInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog owns the view, so root layout params
        // from the XML are dropped.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_publish_ttl, null);
        // Must follow inflation and come before any field access.
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
