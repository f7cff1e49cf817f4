package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.NetKeysViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The network's network keys.
 */
public class NetKeysActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return NetKeysViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_net_keys;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeNetKeys(this, network);
    }
}
