package com.soldazo.android.meshauto.node;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.PublicationViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Publication settings of the selected model. Only the DI graph and its binding name this
 * screen, and the network keeps no publication state for a model, so it only shows what the
 * model has: the application keys bound to it. The publication rows show "unknown" and the
 * controls are read-only.
 */
public class PublicationSettingsActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.publish_address)
    TextView mPublishAddressView;
    @BindView(R.id.retransmit_count)
    TextView mRetransmitCountView;
    @BindView(R.id.retransmit_interval)
    TextView mRetransmitInterval;
    @BindView(R.id.app_key)
    TextView mAppKeyView;
    @BindView(R.id.publication_ttl)
    TextView mPublishTtlView;
    @BindView(R.id.friendship_credential_flag)
    Switch mActionFriendshipCredentialSwitch;
    @BindView(R.id.retransmission_seek_bar)
    SeekBar mRetransmissionCountSeekBar;
    @BindView(R.id.interval_steps_seek_bar)
    SeekBar mRetransmitIntervalSeekBar;
    @BindView(R.id.publish_interval_seek_bar)
    SeekBar mPublicationIntervalSeekBar;
    @BindView(R.id.pub_interval)
    TextView mPublicationInterval;
    @BindView(R.id.fab_apply)
    ExtendedFloatingActionButton fabApply;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication_settings);
        ButterKnife.bind(this);
        final PublicationViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(PublicationViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_publication_settings);

        final String unknown = getString(R.string.unknown);
        mPublishAddressView.setText(unknown);
        mPublishTtlView.setText(unknown);
        mPublicationInterval.setText(unknown);
        mRetransmitCountView.setText(unknown);
        mRetransmitInterval.setText(unknown);
        mActionFriendshipCredentialSwitch.setEnabled(false);
        mPublicationIntervalSeekBar.setEnabled(false);
        mRetransmissionCountSeekBar.setEnabled(false);
        mRetransmitIntervalSeekBar.setEnabled(false);
        // Nothing can be applied: no publication message is available to send.
        fabApply.setVisibility(View.GONE);

        viewModel.getSelectedModel().observe(this, model -> {
            if (model == null) return;
            final List<Integer> appKeyIndexes = model.getBoundAppKeyIndexes();
            mAppKeyView.setText(appKeyIndexes.isEmpty() ? unknown : appKeyIndexes.toString());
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
}
