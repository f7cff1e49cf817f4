/*
 * Builds a bare AlertDialog on the address range layout and binds its low and high fields, using
 * them as the first and last scene inputs. It sets no title, buttons or listeners of its own.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.R;

/**
 * Input of a scene range (first and last scene).
 * Only its binding (DialogFragmentSceneRange_ViewBinding) names it: the dialog's own view holds the
 * bound views, bound when the dialog is created.
 */
public class DialogFragmentSceneRange extends DialogFragment {

    @BindView(R.id.low_address_layout)
    TextInputLayout fistSceneInputLayout;
    @BindView(R.id.low_address_input)
    TextInputEditText firstSceneInput;
    @BindView(R.id.high_address_layout)
    TextInputLayout lastSceneInputLayout;
    @BindView(R.id.high_address_input)
    TextInputEditText lastSceneInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Reuses the address range layout, which is why the scene fields above are bound to the
        // low and high address ids.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_address_range, null);
        // Binds against the inflated view, because a dialog built in onCreateDialog has no
        // fragment view to search.
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
