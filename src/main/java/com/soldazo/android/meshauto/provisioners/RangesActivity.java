/*
 * Builds a bare AlertDialog-free screen: onCreate inflates activity_ranges and binds the empty
 * view, the container and the resolve button; mViewModelFactory is filled in by injection and is
 * not read in the code here.
 */
package com.soldazo.android.meshauto.provisioners;

import android.os.Bundle;
import android.view.View;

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
 * The address ranges of a provisioner; only the DI graph and its binding name this screen.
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

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranges);
        // ButterKnife.bind must come after setContentView, because it finds the bound ids in the
        // inflated layout; until it runs, the three view fields are null.
        ButterKnife.bind(this);
    }
}
