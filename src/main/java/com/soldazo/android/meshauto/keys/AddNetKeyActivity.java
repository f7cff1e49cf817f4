package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.AddNetKeyViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The network keys of the network, which a node can be given (see AddNetKeysActivity).
 */
public class AddNetKeyActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return AddNetKeyViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_add_net_key;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeNetKeys(this, network);
    }
}
