/*
 * Lets the user view and replace the stored identification code. onCreateView binds the page's
 * views and takes the shared header from the host activity. Each time the page becomes visible,
 * the header's back button is pointed at the host's back stack and the stored code is reloaded. A
 * save validates the input, writes it to preferences, notifies the target fragment and pops the
 * page. The host must be an IndexActivity for the whole time the page is attached.
 */
package com.soldazo.android.meshauto;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.widget.MyHeader;

/**
 * Page (a Fragment, despite the name) where the user sets the app's identification code, the
 * 4-digit decimal code every message to a device carries. It is stored as "OLD_PHONE_CODE".
 * After a successful save the target fragment, if any (CodeActivity asks with request 4002), gets
 * RESULT_OK and the previous page is shown again. It neither sends nor waits for mesh messages.
 */
public class AppCodeActivity extends Fragment {

    /**
     * Belongs to the host's layout rather than this page's, so its back button is set again on
     * every show.
     */
    private MyHeader myHeader;
    private TextView tvCurrentCode;
    private EditText etCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_app_code, container, false);
        tvCurrentCode = rootView.findViewById(R.id.app_code_current);
        etCode = rootView.findViewById(R.id.app_code_input);
        Button btnConfirm = rootView.findViewById(R.id.app_code_confirm);
        btnConfirm.setOnClickListener(v -> saveCode());

        // The header belongs to the host activity, which must be an IndexActivity.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged runs only on show/hide transitions, so resume replays it to refresh the
        // header and code on first display too.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myHeader.showBack(true);
            myHeader.setBackOnClickListener(v -> ((IndexActivity) getActivity()).popBackStack());
            showCurrentCode();
        }
    }

    private void showCurrentCode() {
        tvCurrentCode.setText(SharedPreferencesUtil.getString("OLD_PHONE_CODE", ""));
        // Clearing the field means an unsaved entry from an earlier visit never reappears.
        etCode.setText("");
    }

    /**
     * Refuses an empty code or one that is not exactly 4 digits; otherwise stores it, reports
     * RESULT_OK to the target fragment and goes back.
     */
    private void saveCode() {
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show(getContext(), getString(R.string.enter_code));
            return;
        }
        // Trimming comes first, so " 1234 " passes as "1234"; "123" fails on length and "12a4"
        // fails on digits, while "0123" keeps its leading zero because the code stays a string.
        if (code.length() != 4 || !TextUtils.isDigitsOnly(code)) {
            ToastUtils.show(getContext(), getString(R.string.input_4_code));
            return;
        }

        // Written before the target is told, so a target reading "OLD_PHONE_CODE" in its result
        // handler already sees the new value.
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", code);
        UIUtil.hideKeyBoard(getActivity());
        ToastUtils.show(getContext(), getString(R.string.app_code_saved));

        Fragment target = getTargetFragment();
        if (target != null) {
            // Called directly with null data, so the target must read the new code from
            // preferences rather than from the result.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        ((IndexActivity) getActivity()).popBackStack();
    }
}
