package com.soldazo.android.meshauto.provisioners;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.AddProvisionerViewModel;

/**
 * The provisioners the network already has (the one in use), beside which one would be added.
 */
public class AddProvisionerActivity extends ProvisionerListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return AddProvisionerViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_add_provisioner;
    }
}
