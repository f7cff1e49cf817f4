/*
 * Builds an AlertDialog from the publish-address layout and binds its group radio button, group
 * spinner and no-groups text into fields. The dialog sets no title, buttons or listeners, so the
 * bound views are its only state.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.R;

/**
 * Choice of the publish address among the network's groups.
 * Only its binding (DialogFragmentPublishAddress_ViewBinding) names it: the dialog's own view holds the
 * bound views, bound when the dialog is created.
 */
public class DialogFragmentPublishAddress extends DialogFragment {

    /**
     * Filled by ButterKnife.bind from radio_select_group, and null until onCreateDialog runs.
     */
    @BindView(R.id.radio_select_group)
    RadioButton selectGroup;
    @BindView(R.id.groups)
    Spinner groups;
    @BindView(R.id.no_groups_configured)
    TextView noGroups;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The parent is null because the AlertDialog hosts the view, so root layout params in the
        // XML are ignored.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_publish_address, null);
        // Binds all three fields at once; it must run after inflation.
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
