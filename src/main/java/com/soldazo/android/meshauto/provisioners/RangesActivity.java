package com.soldazo.android.meshauto.provisioners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.RangesViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * The address ranges allocated to the network's provisioner in use: unicast, group and scene
 * ranges, one row each range. The provisioner stores each kind as a JSON array of [low, high]
 * pairs.
 */
public class RangesActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(android.R.id.empty)
    View mEmptyView;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.fab_resolve)
    ExtendedFloatingActionButton mFabResolve;

    private final List<String> mRanges = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranges);
        ButterKnife.bind(this);
        final RangesViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(RangesViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_ranges);
        // The ranges of the one provisioner in use cannot overlap another's, so there is nothing
        // to resolve.
        mFabResolve.setVisibility(View.GONE);

        final RecyclerView recyclerView = findViewById(R.id.recycler_view_ranges);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RangeAdapter adapter = new RangeAdapter();
        recyclerView.setAdapter(adapter);

        viewModel.getNetworkLiveData().observe(this, networkLiveData -> {
            mRanges.clear();
            final MeshNetwork network = networkLiveData.getMeshNetwork();
            final Provisioner provisioner = network == null ? null : network.getSelectedProvisioner();
            if (provisioner != null) {
                addRanges(R.string.range_unicast, provisioner.allocatedUnicastRanges);
                addRanges(R.string.range_group, provisioner.allocatedGroupRanges);
                addRanges(R.string.range_scene, provisioner.allocatedSceneRanges);
            }
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(mRanges.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Adds a row per [low, high] pair of the JSON array (none when it is null).
     */
    private void addRanges(final int kindRes, final String json) {
        final int[][] ranges = new Gson().fromJson(json, int[][].class);
        if (ranges == null) return;
        for (int[] range : ranges) {
            mRanges.add(getString(kindRes, MeshAddress.formatAddress(range[0], true), MeshAddress.formatAddress(range[1], true)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private final class RangeAdapter extends RecyclerView.Adapter<RangeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.text.setText(mRanges.get(position));
        }

        @Override
        public int getItemCount() {
            return mRanges.size();
        }

        final class ViewHolder extends RecyclerView.ViewHolder {
            final TextView text;

            ViewHolder(@NonNull final View view) {
                super(view);
                text = view.findViewById(android.R.id.text1);
            }
        }
    }
}
