package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.ProvisioningViewModel;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * Shows the provisioning of the view model's unprovisioned node: its name and capabilities once
 * the device has reported them, a progress bar while provisioning runs, and the unicast address
 * of the provisioned node when it is done.
 */
public class ProvisioningActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.provisioning_progress_bar)
    ProgressBar mProvisioningProgressBar;
    @BindView(R.id.data_container)
    ScrollView container;
    @BindView(R.id.capabilities_container)
    View mCapabilitiesContainer;
    @BindView(R.id.info_provisioning_status_container)
    View provisioningStatusContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisioning);
        ButterKnife.bind(this);
        final ProvisioningViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(ProvisioningViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_provisioning);

        final TextView nodeName = initRow(R.id.container_node_name, R.string.title_node_name);
        final TextView unicast = initRow(R.id.container_unicast, R.string.title_unicast_address);
        final TextView capabilities = findViewById(R.id.capabilities_text);
        final TextView status = findViewById(R.id.provisioning_status_text);

        viewModel.getUnprovisionedMeshNode().observe(this, node -> {
            if (node == null) return;
            nodeName.setText(node.getNodeName());
            final ProvisioningCapabilities nodeCapabilities = node.getProvisioningCapabilities();
            if (nodeCapabilities != null) {
                capabilities.setText(getString(R.string.capabilities_summary,
                        nodeCapabilities.getNumberOfElements(), nodeCapabilities.getAvailableOOBTypes().toString()));
                mCapabilitiesContainer.setVisibility(View.VISIBLE);
            }
            status.setText(R.string.provisioning_in_progress);
            provisioningStatusContainer.setVisibility(View.VISIBLE);
            mProvisioningProgressBar.setVisibility(View.VISIBLE);
        });
        viewModel.getProvisionedMeshNode().observe(this, node -> {
            if (node == null) return;
            nodeName.setText(node.getNodeName());
            unicast.setText(MeshAddress.formatAddress(node.getUnicastAddress(), true));
            status.setText(R.string.provisioning_complete);
            provisioningStatusContainer.setVisibility(View.VISIBLE);
            mProvisioningProgressBar.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Sets the title of a row (item_title_text) and returns its value view.
     */
    private TextView initRow(final int rowId, final int titleRes) {
        final View row = findViewById(rowId);
        row.findViewById(R.id.image).setBackgroundResource(R.drawable.ic_label_black_alpha_24dp);
        ((TextView) row.findViewById(R.id.title)).setText(titleRes);
        return row.findViewById(R.id.text);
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
