package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.EditNetKeyViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The network's network keys with their index and key.
 */
public class EditNetKeyActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return EditNetKeyViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_edit_net_key;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeNetKeys(this, network);
    }
}
