/*
 * A fragment that lists the stored code records, newest first, and shows the last verified phone
 * code. onCreateView inflates the layout, binds views with ButterKnife, loads every record from
 * UserCodeDao into a RecyclerView through CodeAdapter, and sets the title on the host's shared
 * header. Tapping the phone-code row swaps in AppCodeActivity through IndexActivity with request
 * code 4002. onResume, onHiddenChanged and onActivityResult each read the OLD_PHONE_CODE
 * preference again, so the displayed code follows changes made on the verification screen.
 */
package com.soldazo.android.meshauto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.adapter.CodeAdapter;
import com.soldazo.android.meshauto.bean.CodeBean;
import com.soldazo.android.meshauto.dao.UserCodeDao;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CodeActivity extends BaseConfigurationFragment {
    private final static String TAG = "CodeActivity";
    /**
     * Loaded once in onCreateView and sorted in place; this same list instance is handed to
     * CodeAdapter.
     */
    private List<CodeBean> codes;
    private RecyclerView codesRecyclerView;
    private CodeAdapter mAdapter;
    private RelativeLayout codeListLayout;
    /**
     * Header view owned by the host IndexActivity and looked up at the end of onCreateView;
     * onHiddenChanged and the click handler use it, so they depend on onCreateView having run.
     */
    private MyHeader myHeader;
    //修改后的enphone激活码控件对象
    @BindView(R.id.phone_code)
    RelativeLayout phoneCodeLayout;
    //显示已经验证过的app code
    @BindView(R.id.code_old_txt)
    TextView codeOldTxt;
    private View rootView;

    /**
     * Set by CodeActivity_MembersInjector.injectMViewModelFactory.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params of activity_code are not resolved
        // against container.
        rootView = inflater.inflate(R.layout.activity_code, null);
        super.onViewCreated(rootView, savedInstanceState);
        // Binding must come before any use of phoneCodeLayout or codeOldTxt;
        // CodeActivity_ViewBinding fills both fields and throws if either id is missing from the
        // layout.
        ButterKnife.bind(this, rootView);

        // Scoped to the host activity, so every fragment that asks the provider of
        // requireActivity() for GroupControlsViewModel gets the same instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);

        super.onCreate(savedInstanceState);

        codesRecyclerView = rootView.findViewById(R.id.recycler_view_codes);
        codeListLayout = rootView.findViewById(R.id.code_list);
        //显示出来
        codeListLayout.setVisibility(View.VISIBLE);

        // Reads all stored code records; when there are none, only the list view is hidden and
        // codeListLayout stays visible.
        UserCodeDao codeDao = new UserCodeDao();
        codes = codeDao.getAll();
        Log.v(TAG, "修改识别码记录：" + codes.size());
        if (codes.size() == 0){
            codesRecyclerView.setVisibility(View.GONE);
        }
        // Sorts by id in descending order, newest first: ids 3, 7, 5 become 7, 5, 3. Long.compare
        // avoids the overflow that subtracting the ids could cause.
        Collections.sort(codes, (code1, code2) -> Long.compare(code2.getId(), code1.getId()));


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        codesRecyclerView.setLayoutManager(mLayoutManager);
        codesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the sorted list itself, so the order must be settled before this
        // line.
        mAdapter = new CodeAdapter(getContext(), codes);
        codesRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(codesRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        codesRecyclerView.addItemDecoration(dividerItemDecoration);
        codesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //检查上次的app code是什么并显示
        String last_code = SharedPreferencesUtil.getString("OLD_PHONE_CODE","");
        if (last_code != ""){
            codeOldTxt.setText(last_code);
        }
        //重新启动App Code，先验证先
        phoneCodeLayout.setOnClickListener(v -> {
            // The switch happens only inside IndexActivity; in any other host the tap does
            // nothing. 4002 is the request code that onActivityResult checks for.
            if(getActivity() instanceof IndexActivity){
                // The title is reset to the verification string before AppCodeActivity replaces
                // this fragment.
                myHeader.init(getResources().getString(R.string.verfirycode));
                Bundle bundle = new Bundle();
                AppCodeActivity fragment = new AppCodeActivity();
                ((IndexActivity) getActivity()).switchFragment(fragment, bundle, 4002);
            }
        });
        // Casts without the instanceof check used in the listener, so the host must be an
        // IndexActivity. It is assigned after the listener is registered, and the listener only
        // runs on a later tap.
        myHeader = ((IndexActivity)getActivity()).findViewById(R.id.header);
        myHeader.init(getString(R.string.verfirycode));//切换到编辑界面要设置title
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false while the fragment is hidden, so this replays onHiddenChanged with
        // the current state and refreshes the header and the code on every resume.
        onHiddenChanged(!isVisible());
        String last_code = SharedPreferencesUtil.getString("OLD_PHONE_CODE","");
        if (last_code != ""){
            codeOldTxt.setText(last_code);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // The back button is hidden whenever this screen is shown.
            myHeader.showBack(false);
            String last_code = SharedPreferencesUtil.getString("OLD_PHONE_CODE","");
            if (last_code != ""){
                codeOldTxt.setText(last_code);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.d(TAG, "dev.debug->onActivityResult:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // 4002 matches the code passed to switchFragment in the click handler; on RESULT_OK the
        // newly stored code is shown.
        if(requestCode == 4002){
            Log.d(TAG, "dev.debug->onActivityResult resultCode:" + resultCode);
            if(resultCode == Activity.RESULT_OK){
                String last_code = SharedPreferencesUtil.getString("OLD_PHONE_CODE","");
                if (last_code != ""){
                    codeOldTxt.setText(last_code);
                }
            }
        }
    }
}
