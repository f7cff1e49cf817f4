/*
 * The provisioning screen for the vendor's devices. onCreate sets the layout and then binds the
 * annotated views. The view-model factory is written by dependency injection because the class is
 * Injectable.
 */
package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * The provisioning screen of the vendor's (PhyPlus) devices; only the DI graph and its binding
 * name it.
 */
public class PhyProvisioningActivity extends BaseActivity implements Injectable {

    /**
     * Supplied by dependency injection, not by this class.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.provisioning_progress_bar)
    ProgressBar mProvisioningProgressBar;
    @BindView(R.id.data_container)
    ScrollView container;
    @BindView(R.id.info_provisioning_status_container)
    View provisioningStatusContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_provisioning);
        // Must follow setContentView, because the views are looked up in the content that was just
        // set.
        ButterKnife.bind(this);
    }
}
