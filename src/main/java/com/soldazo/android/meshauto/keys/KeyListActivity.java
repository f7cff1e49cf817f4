package com.soldazo.android.meshauto.keys;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.NetworkKey;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Base of the key screens that only the DI graph names (AppKeysActivity, AddAppKeyActivity,
 * EditAppKeyActivity, NetKeysActivity, AddNetKeyActivity, EditNetKeyActivity): a plain list of
 * the network's keys of one kind, kept current with the network. The view-model factory field is
 * the one their members injectors write.
 */
public abstract class KeyListActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * The view model the screen is registered with in the DI graph.
     */
    abstract Class<? extends BaseViewModel> getViewModelClass();

    abstract int getTitleRes();

    /**
     * One line (or block of lines) per key of the network.
     */
    abstract List<String> describeKeys(MeshNetwork network);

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
            if (network != null) {
                adapter.addAll(describeKeys(network));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Name, index, key and the network key it is bound to, one per line.
     */
    static String describeAppKey(final Context context, final ApplicationKey appKey) {
        final String name = appKey.name != null ? appKey.name : context.getString(R.string.app_key_default_name, appKey.getKeyIndex());
        return name + "\n" + context.getString(R.string.key_index, appKey.getKeyIndex())
                + "\n" + MeshParserUtils.bytesToHex(appKey.getKey(), false)
                + "\n" + context.getString(R.string.key_bound_net_key, appKey.getBoundNetKeyIndex());
    }

    /**
     * Name, index and key, one per line.
     */
    static String describeNetKey(final Context context, final NetworkKey netKey) {
        final String name = netKey.name != null ? netKey.name : context.getString(R.string.net_key_default_name, netKey.getKeyIndex());
        return name + "\n" + context.getString(R.string.key_index, netKey.getKeyIndex())
                + "\n" + MeshParserUtils.bytesToHex(netKey.getKey(), false);
    }

    /**
     * The network's network keys, reached through its application keys (each is bound to one),
     * each listed once in the order first met.
     */
    static List<NetworkKey> getNetKeys(final MeshNetwork network) {
        final List<NetworkKey> netKeys = new ArrayList<>();
        for (ApplicationKey appKey : network.getAppKeys()) {
            final NetworkKey netKey = network.getNetKey(appKey.getBoundNetKeyIndex());
            if (netKey != null && !netKeys.contains(netKey)) {
                netKeys.add(netKey);
            }
        }
        return netKeys;
    }

    static List<String> describeAppKeys(final Context context, final MeshNetwork network) {
        final List<String> rows = new ArrayList<>();
        for (ApplicationKey appKey : network.getAppKeys()) {
            rows.add(describeAppKey(context, appKey));
        }
        return rows;
    }

    static List<String> describeNetKeys(final Context context, final MeshNetwork network) {
        final List<String> rows = new ArrayList<>();
        for (NetworkKey netKey : getNetKeys(network)) {
            rows.add(describeNetKey(context, netKey));
        }
        return rows;
    }
}
