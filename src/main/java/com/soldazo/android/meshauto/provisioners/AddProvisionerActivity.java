/*
 * Injectable activity whose only member is the view-model factory, which
 * AddProvisionerActivity_MembersInjector sets.
 */
package com.soldazo.android.meshauto.provisioners;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * Adds a provisioner; only the DI graph names this screen.
 */
public class AddProvisionerActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
