package com.soldazo.android.meshauto.ble;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.ReconnectViewModel;

import javax.inject.Inject;

/**
 * Reconnects to the device the app was last connected to, given as the ExtendedBluetoothDevice
 * extra "EXTRA_DEVICE". It drops the current link (if any), connects to the device as proxy and
 * shows that it is reconnecting; once the app is connected to the network through it again, it
 * finishes with RESULT_OK.
 */
public class ReconnectActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Set once no proxy connection exists, so a connection that was still up when the screen
     * opened is not taken for the new one.
     */
    private boolean mLinkDropped;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconnect);
        final ExtendedBluetoothDevice device = getIntent().getParcelableExtra("EXTRA_DEVICE");
        ((TextView) findViewById(R.id.reconnect_state)).setText(getString(R.string.reconnecting, device.getAddress()));

        final ReconnectViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(ReconnectViewModel.class);
        viewModel.isConnectedToProxy().observe(this, isConnected -> {
            if (isConnected == null || !isConnected) {
                mLinkDropped = true;
            } else if (mLinkDropped) {
                setResult(RESULT_OK);
                finish();
            }
        });
        if (savedInstanceState == null) {
            viewModel.disconnect_noclear();
            viewModel.connect(this, device, true);
        }
    }
}
