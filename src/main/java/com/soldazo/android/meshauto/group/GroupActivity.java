/*
 * Screen that lists the mesh network's groups, newest id first, with search filtering, a menu
 * action that opens the create-group dialog, and three actions on each row. Observers on the
 * shared view model keep the list, the empty view and the cached proxy-connection state current.
 * Row clicks store the selected group in the shared view model. They then either open a detail or
 * device screen, or set isGotoActivity so the selected-group observer checks the group's vendor
 * models. The GroupCallbacks methods create groups under the network's selected provisioner and
 * add them to the network. The injected mViewModelFactory must be set before onCreate asks for the
 * view models.
 */
package com.soldazo.android.meshauto.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.GroupAdapter;
import com.soldazo.android.meshauto.device.DeviceActivity;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.SharedViewModel;
import com.soldazo.android.meshauto.widget.MySearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Acts as the adapter's click listener, the search widget's listener and the group callbacks, so
 * one activity instance serves all three roles.
 */
public class GroupActivity extends BaseActivity implements Injectable, GroupAdapter.OnItemClickListener, GroupCallbacks,
        MySearch.SearchListener {
    private GroupAdapter adapter;

    @BindView(R.id.container)
    CoordinatorLayout container;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.my_search)
    MySearch mySearch;

    /**
     * View shown when the network has no groups.
     */
    @BindView(android.R.id.empty)
    View mEmptyView;
    /**
     * List of groups shown in a recycler view. The list can be filtered by the search input.
     */
    @BindView(R.id.recycler_view_groups)
    RecyclerView recyclerViewGroups;

    private SharedViewModel mViewModel;

    private GroupControlsViewModel mGroupViewModel;

    /**
     * Last group list from the observer, sorted in place; search filters a copy of it and leaves
     * this list unchanged.
     */
    private List<Group> groups;

    /**
     * Cached proxy state, false until the observer first reports a non-null value.
     */
    private boolean mIsConnected;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the add action is consumed here; any other item returns false so it is handled
        // elsewhere.
        switch (item.getItemId()) {
            case R.id.action_add:
                DialogFragmentCreateGroup.newInstance(this)
                        .show(getSupportFragmentManager(), null);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        // Both view models come from the injected factory and are scoped to this activity.
        mViewModel = new ViewModelProvider(this, mViewModelFactory)
                .get(SharedViewModel.class);
        mGroupViewModel = new ViewModelProvider(this, mViewModelFactory)
                .get(GroupControlsViewModel.class);
        // Binding must come after setContentView so the views exist, and before the recycler setup
        // that uses them.
        ButterKnife.bind(this);
        recyclerViewGroups.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewGroups.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerViewGroups.addItemDecoration(dividerItemDecoration);
        adapter = new GroupAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerViewGroups.setAdapter(adapter);

        // INVISIBLE hides the empty view but keeps its layout space; a null emission leaves the
        // view as it was.
        mViewModel.getNetworkLiveData().observe(this, networkLiveData -> {
            if (networkLiveData != null) {
                if (networkLiveData.getMeshNetwork().getGroups().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Each emission replaces the cached list and re-sorts it before the adapter shows it with
        // the current network.
        mViewModel.getGroups().observe(this, groups -> {
            System.out.println("群组变化数量");
            final MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
            this.groups = groups;
            // Sort by id, newest first
            Collections.sort(this.groups, new Comparator<Group>() {
                @Override
                public int compare(Group u1, Group u2) {
                    // Example: ids 3 and 5 give diff -2, so the method returns 1 and 5 is placed
                    // before 3, a descending order.
                    int diff = u1.getId() - u2.getId();
                    if (diff > 0) {
                        return -1;
                    } else if (diff < 0) {
                        return 1;
                    }
                    return 0;
                }
            });
            adapter.updateAdapter(meshNetwork, this.groups);
        });

        // A null value is ignored, so the previous connection state is kept.
        mViewModel.isConnectedToProxy().observe(this, isConnectedToProxy -> {
            if (isConnectedToProxy != null) {
                mIsConnected = isConnectedToProxy;
            }
        });

        mGroupViewModel.getNodes().observe(this, nodes -> {
            if (nodes != null) {
                System.out.println("xyz.debug NodeAdapter.observe->删除节点");
            }
        });

        // Only a hide_2 click sets isGotoActivity. The flag is cleared on first use, so later
        // emissions of the same selection return early until the next such click.
        mGroupViewModel.getSelectedGroup().observe(this, group -> {
            if (group != null) {
                if (isGotoActivity) {
                    isGotoActivity = !isGotoActivity;
                    System.out.println("getSelectedGroup()");
                    System.out.println(group.getName());
                    System.out.println(MeshAddress.formatAddress(group.getAddress(), true));
                    System.out.println(group.getName());
                }
                else{
                    return;
                }
                if (group == null) {
                    System.out.println("onItemClick -> group is null");
                    return;
                }

                final MeshNetwork meshNetwork = mGroupViewModel.getNetworkLiveData().getMeshNetwork();
                final Boolean isProvisioned = mGroupViewModel.isConnectedToProxy().getValue();

                if (group != null) {
                    // Collects the group's models so the loop can look for a vendor model id.
                    final List<MeshModel> models = meshNetwork.getModels(group);
                    boolean isVendorModelExists = false;
                    //Check if vendor model exists in this group
                    for (int i = 0; i < models.size(); i++) {
                        if (MeshParserUtils.isVendorModel(models.get(i).getModelId())) {
                            isVendorModelExists = true;
                            break;
                        }
                    }
                    // The toast shows only when the group holds a vendor model and at least one
                    // model is bound to an app key, while there is no proxy connection. A null
                    // connection state counts as disconnected.
                    if (isVendorModelExists && groupModelsBasedOnAppKeys(models).size() > 0) { //Group model should be bound to at least one application key to send messages to the models
                        if (isProvisioned == null || !isProvisioned) {
                            Toast.makeText(this, R.string.disconnected_network_rationale, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("Group Activity onPause");
    }

    private void initData()
    {
        // Registers this activity as the search listener, so typed keywords arrive in search().
        mySearch.init(getResources().getString(R.string.hint_group), false, this);
    }

    /**
     * Set only by a connected hide_2 click and read by the selected-group observer.
     */
    private boolean isGotoActivity = false;
    @Override
    public void onItemClick(int address, int item) {
        switch (item) {
            // Clears the flag before selecting, so the selection observer ignores this selection
            // while the detail screen opens.
            case R.id.hide_1:
                isGotoActivity = false;
                mViewModel.setSelectedGroup(address);
                System.out.println("onItemClick -> address1："+address);
                Intent intent = new Intent(this, GroupDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.hide_2:
                // When disconnected, checkConnectivity shows the snackbar and nothing is selected.
                if(checkConnectivity()) {
                    isGotoActivity = true;
                    mViewModel.setSelectedGroup(address);
                    System.out.println("onItemClick -> address2："+address);
                }
                break;
            // Selects the group before starting the device screen, so the shared view model
            // already holds it.
            case R.id.hide_3:
                System.out.println("onItemClick -> hide_3："+address);
                isGotoActivity = false;
                mViewModel.setSelectedGroup(address);
                Intent intentDevice = new Intent(this, DeviceActivity.class);
                startActivity(intentDevice);
                break;
        }
    }

    /**
     * Uses the cached proxy state instead of querying; the snackbar is attached to the coordinator
     * container.
     */
    protected final boolean checkConnectivity() {
        if (!mIsConnected) {
            mViewModel.displayDisconnectedSnackBar(this, container);
            return false;
        }
        return true;
    }

    /**
     * Maps each app key index to a table of model id to count. Example: two models with the same
     * id, both bound to key 0, give {0: {id: 2}}. Models bound to no key add nothing, so an empty
     * result means no model is bound.
     */
    private SparseArray<SparseIntArray> groupModelsBasedOnAppKeys(final List<MeshModel> models) {
        final SparseArray<SparseIntArray> modelAppKeyMap = new SparseArray<>();
        for (MeshModel model : models) {
            for (Integer appKeyIndex : model.getBoundAppKeyIndexes()) {
                // The default array is new when the key is absent, so the put below is what stores
                // it; for an existing key it just puts back the same array.
                SparseIntArray modelCount = modelAppKeyMap.get(appKeyIndex, new SparseIntArray());
                int count = modelCount.get(model.getModelId(), 0);
                modelCount.put(model.getModelId(), count + 1);
                modelAppKeyMap.put(appKeyIndex, modelCount);
            }
        }
        return modelAppKeyMap;
    }

    @Override
    public void search(String keyword) {
        final MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
        String key = keyword.toLowerCase();
        List<Group> list = new ArrayList<>();
        for(int i=0;i<groups.size();i++)
        {
            Group g = groups.get(i);
            String name = g.getName().toLowerCase();
            String addr = MeshAddress.formatAddress(g.getAddress(), true).toLowerCase();
            if(name.contains(key) || addr.contains(key))
            {
                list.add(groups.get(i));
            }
        }
        adapter.updateAdapter(meshNetwork, list);
    }


    @Override
    public Group createGroup() {

        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        return network.createGroup(network.getSelectedProvisioner(), "远航");
    }
    @Override
    public Group createGroup(String groupName) {

        // Same as the no-argument form but uses the given name.
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();

        return network.createGroup(network.getSelectedProvisioner(), groupName);
    }

    @Override
    public Group createGroup(UUID provisionerUUID, String groupName) {

        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();

        return network.createGroup(provisionerUUID, null, groupName);
    }
    @Override
    public boolean onGroupAdded(String groupName, int address) {
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        final Group group = network.createGroup(network.getSelectedProvisioner(), address, groupName);
        if (group != null) {
            return network.addGroup(group);
        }
        return false;
    }

    @Override
    public boolean onGroupAdded(Group group) {
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        return network.addGroup(group);
    }


}
