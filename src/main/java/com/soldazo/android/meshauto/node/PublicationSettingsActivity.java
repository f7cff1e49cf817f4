/*
 * Inflates activity_publication_settings and binds its views with ButterKnife after BaseActivity's
 * onCreate has run. No listener, view model or message is set up in this class, so every control
 * starts as the layout defines it.
 */
package com.soldazo.android.meshauto.node;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * Publication settings of a model; only the DI graph and its binding name this screen.
 */
public class PublicationSettingsActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * All bound fields are null until ButterKnife.bind in onCreate runs.
     */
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
    /**
     * This is android.widget.Switch, so the layout's view must be of that class or a subclass, or
     * binding fails.
     */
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
        // Must follow setContentView: bind looks the ids up in the inflated layout and throws when
        // a required id is missing.
        ButterKnife.bind(this);
    }
}
