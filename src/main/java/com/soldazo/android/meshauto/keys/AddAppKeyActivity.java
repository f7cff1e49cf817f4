package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.AddAppKeyViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The application keys of the network, which a node can be given (see AddAppKeysActivity).
 */
public class AddAppKeyActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return AddAppKeyViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_add_app_key;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeAppKeys(this, network);
    }
}
