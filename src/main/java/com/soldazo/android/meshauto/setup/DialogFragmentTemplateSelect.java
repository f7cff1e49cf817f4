/*
 * Builds a list dialog from UserTemplateDao.getAll(): a message when there is nothing to show,
 * otherwise one item per template name. Picking an item writes that template's content over the
 * cached form, then tells each matching page in the parent fragment's child fragment manager to
 * reload. The cache write must come first, because the pages reload from it.
 */
package com.soldazo.android.meshauto.setup;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.bean.UserTemplateBean;
import com.soldazo.android.meshauto.dao.UserTemplateDao;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Lists the saved user templates; choosing one applies it to the pages of the parent
 * ParameterControlWriteActivity page. The template's JSON is stored as the cached form
 * ("parameterControlBean_Device") and each page reloads itself from it through updateCacheData().
 */
public class DialogFragmentTemplateSelect extends DialogFragment {

    public static DialogFragmentTemplateSelect newInstance() {
        return new DialogFragmentTemplateSelect();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Loaded once when the dialog is built, so templates added while it is open do not appear.
        final List<UserTemplateBean> templates = new UserTemplateDao().getAll();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.template_select_title)
                .setNegativeButton(android.R.string.cancel, null);

        // getAll() returns null when the table cannot be read.
        if (templates == null || templates.isEmpty()) {
            builder.setMessage(R.string.template_none);
        } else {
            // The names array is filled in list order, so an item index also indexes templates.
            final String[] names = new String[templates.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = templates.get(i).getName();
            }
            // which is the tapped item's index, so templates.get(which) is the entry whose name
            // was tapped; tapping an item also dismisses the AlertDialog.
            builder.setItems(names, (dialog, which) -> applyTemplate(templates.get(which)));
        }
        return builder.create();
    }

    private void applyTemplate(final UserTemplateBean template) {
        SharedPreferencesUtil.putString("parameterControlBean_Device", template.getContent());
        // Only pages the parent's child fragment manager currently holds are refreshed, and any
        // other fragment types in that list are skipped.
        for (Fragment page : requireParentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof SetupLoadFragment) {
                ((SetupLoadFragment) page).updateCacheData();
            } else if (page instanceof SetupBatteryWriteFragment) {
                ((SetupBatteryWriteFragment) page).updateCacheData();
            } else if (page instanceof SetupElseFragment) {
                ((SetupElseFragment) page).updateCacheData();
            }
        }
    }
}
