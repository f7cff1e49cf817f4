package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.AppKeysViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The network's application keys.
 */
public class AppKeysActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return AppKeysViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_app_keys;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeAppKeys(this, network);
    }
}
