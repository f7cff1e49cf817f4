/*
 * Prefills the name from the arguments. Once the dialog shows, OK trims the text, refuses an empty
 * name with an error, and otherwise calls saveTemplate and dismisses. saveTemplate calls finish()
 * on the parent first, then builds a UserTemplateBean from the name and the string cached under
 * parameterControlBean_Device and adds it through UserTemplateDao. A toast confirms the save only
 * when add reports success.
 */
package com.soldazo.android.meshauto.setup;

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
import com.soldazo.android.meshauto.ParameterControlWriteActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.UserTemplateBean;
import com.soldazo.android.meshauto.dao.UserTemplateDao;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;

/**
 * Asks for a name and saves the current parameter form of the parent ParameterControlWriteActivity
 * page as a user template. The page's finish() stores the form as JSON under
 * "parameterControlBean_Device"; that JSON becomes the template's content.
 */
public class DialogFragmentTemplateName extends DialogFragment {

    /**
     * Argument key for the initial name; a null name leaves the input empty.
     */
    private static final String TEMPLATE_NAME = "TEMPLATE_NAME";

    public static DialogFragmentTemplateName newInstance(final String name) {
        DialogFragmentTemplateName fragment = new DialogFragmentTemplateName();
        final Bundle args = new Bundle();
        args.putString(TEMPLATE_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_template_name, null);
        final TextInputLayout inputLayout = view.findViewById(R.id.text_input_layout);
        final TextInputEditText input = view.findViewById(R.id.text_input);
        input.setText(requireArguments().getString(TEMPLATE_NAME));

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.template_save_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK listener is set once the dialog shows, so an empty name keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty, and "  A  " is saved as "A".
            final String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                inputLayout.setError(getString(R.string.template_name_empty));
                return;
            }
            saveTemplate(name);
            // Runs after saveTemplate returns, so a failed add still closes the dialog, with no
            // message shown.
            dismiss();
        }));
        return dialog;
    }

    private void saveTemplate(final String name) {
        ((ParameterControlWriteActivity) requireParentFragment()).finish();

        final UserTemplateBean template = new UserTemplateBean();
        template.setName(name);
        // Read after the parent's finish() call, so whatever that call stores under this key
        // becomes the template's content.
        template.setContent(SharedPreferencesUtil.getString("parameterControlBean_Device", ""));
        // Each save adds a new row; this method does not look for an existing name before adding,
        // so saving the same name twice gives two templates.
        if (new UserTemplateDao().add(template)) {
            ToastUtils.show(getContext(), getString(R.string.template_saved));
        }
    }
}
