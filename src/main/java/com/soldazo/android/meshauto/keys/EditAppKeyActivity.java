package com.soldazo.android.meshauto.keys;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;
import com.soldazo.android.meshauto.viewmodels.EditAppKeyViewModel;

import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * The network's application keys with their index, key and bound network key.
 */
public class EditAppKeyActivity extends KeyListActivity {

    @Override
    Class<? extends BaseViewModel> getViewModelClass() {
        return EditAppKeyViewModel.class;
    }

    @Override
    int getTitleRes() {
        return R.string.title_edit_app_key;
    }

    @Override
    List<String> describeKeys(final MeshNetwork network) {
        return describeAppKeys(this, network);
    }
}
