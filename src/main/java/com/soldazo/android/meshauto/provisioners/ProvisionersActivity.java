package com.soldazo.android.meshauto.provisioners;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.ProvisionersViewModel;

/**
 * The network's provisioners (the network holds the one in use).
 */
public class ProvisionersActivity extends ProvisionerListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return ProvisionersViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_provisioners;
    }
}
