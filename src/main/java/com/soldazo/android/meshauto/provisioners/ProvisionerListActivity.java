package com.soldazo.android.meshauto.provisioners;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.BaseViewModel;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * Base of the provisioner screens that only the DI graph names (ProvisionersActivity,
 * AddProvisionerActivity): a plain list of the network's provisioner in use (its name, unicast
 * address and default TTL), kept current with the network. The view-model factory field is the
 * one their members injectors write.
 */
public abstract class ProvisionerListActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * The view model the screen is registered with in the DI graph.
     */
    abstract Class<? extends BaseViewModel> getViewModelClass();

    abstract int getTitleRes();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_list);
        final BaseViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(getViewModelClass());

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitleRes());

        final ListView listView = findViewById(R.id.key_list);
        listView.setEmptyView(findViewById(android.R.id.empty));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        viewModel.getNetworkLiveData().observe(this, networkLiveData -> {
            adapter.clear();
            final MeshNetwork network = networkLiveData.getMeshNetwork();
            if (network != null && network.getSelectedProvisioner() != null) {
                adapter.add(describe(network.getSelectedProvisioner()));
            }
        });
    }

    /**
     * Name, unicast address (or unassigned) and default TTL, one per line.
     */
    private String describe(final Provisioner provisioner) {
        final Integer address = provisioner.getProvisionerAddress();
        return (provisioner.name != null ? provisioner.name : getString(R.string.unknown))
                + "\n" + getString(R.string.title_unicast_address) + ": "
                + (address == null ? getString(R.string.unicast_address_unassigned) : MeshAddress.formatAddress(address, true))
                + "\n" + getString(R.string.title_ttl) + ": " + provisioner.getGlobalTtl();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
