package com.soldazo.android.meshauto.provisioners;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.EditProvisionerViewModel;

import java.util.Objects;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;

/**
 * Edits the network's provisioner in use: its name, unicast address (hex) and default TTL.
 * Save checks the values, assigns them and stores the provisioner; a refused value is shown on
 * its input. As on the network settings page, a changed address drops the link, because the
 * proxy filter was set for the old one.
 */
public class EditProvisionerActivity extends BaseActivity implements Injectable {

    private static final int MAX_TTL = 127;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    private EditProvisionerViewModel mViewModel;
    private TextInputLayout mNameLayout;
    private TextInputEditText mNameInput;
    private TextInputLayout mAddressLayout;
    private TextInputEditText mAddressInput;
    private TextInputLayout mTtlLayout;
    private TextInputEditText mTtlInput;
    private boolean mFilled;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_provisioner);
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(EditProvisionerViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_edit_provisioner);

        mNameLayout = findViewById(R.id.provisioner_name_layout);
        mNameInput = findViewById(R.id.provisioner_name_edit);
        mAddressLayout = findViewById(R.id.provisioner_address_layout);
        mAddressInput = findViewById(R.id.provisioner_address_edit);
        mTtlLayout = findViewById(R.id.provisioner_ttl_layout);
        mTtlInput = findViewById(R.id.provisioner_ttl_edit);
        final Button save = findViewById(R.id.action_save_provisioner);
        save.setOnClickListener(v -> save());

        // The inputs are filled once, from the first loaded network, so typing is not overwritten.
        mViewModel.getNetworkLiveData().observe(this, networkLiveData -> {
            final MeshNetwork network = networkLiveData.getMeshNetwork();
            if (mFilled || network == null || network.getSelectedProvisioner() == null) return;
            mFilled = true;
            final Provisioner provisioner = network.getSelectedProvisioner();
            mNameInput.setText(provisioner.name);
            final Integer address = provisioner.getProvisionerAddress();
            mAddressInput.setText(address == null ? "" : String.format("%04X", address));
            mTtlInput.setText(String.valueOf(provisioner.getGlobalTtl()));
        });
    }

    private void save() {
        mNameLayout.setError(null);
        mAddressLayout.setError(null);
        mTtlLayout.setError(null);
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        if (network == null || network.getSelectedProvisioner() == null) return;
        final Provisioner provisioner = network.getSelectedProvisioner();

        final String name = text(mNameInput);
        if (name.isEmpty()) {
            mNameLayout.setError(getString(R.string.error_empty_name));
            return;
        }
        final int address;
        final int ttl;
        try {
            address = Integer.parseInt(text(mAddressInput).replaceFirst("^0[xX]", ""), 16);
        } catch (NumberFormatException e) {
            mAddressLayout.setError(getString(R.string.provisioner_address_dialog_invalid));
            return;
        }
        try {
            ttl = Integer.parseInt(text(mTtlInput));
        } catch (NumberFormatException e) {
            mTtlLayout.setError(getString(R.string.ttl_dialog_invalid));
            return;
        }
        if (ttl != 0 && (ttl < 2 || ttl > MAX_TTL)) {
            mTtlLayout.setError(getString(R.string.ttl_dialog_invalid));
            return;
        }
        final Integer oldAddress = provisioner.getProvisionerAddress();
        if (!provisioner.assignProvisionerAddress1(address)) {
            mAddressLayout.setError(getString(R.string.provisioner_address_dialog_invalid));
            return;
        }
        provisioner.name = name;
        provisioner.setGlobalTtl(ttl);
        try {
            network.updateProvisioner(provisioner);
        } catch (IllegalArgumentException ex) {
            mAddressLayout.setError(ex.getMessage());
            return;
        }
        if (!Objects.equals(oldAddress, address)) {
            mViewModel.disconnect();
        }
        final CoordinatorLayout container = findViewById(R.id.container);
        mViewModel.displaySnackBar(this, container, getString(R.string.provisioner_saved), Snackbar.LENGTH_SHORT);
    }

    private static String text(final TextInputEditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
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
