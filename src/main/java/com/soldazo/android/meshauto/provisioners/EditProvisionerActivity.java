/*
 * Injectable activity whose only member is the view-model factory, which
 * EditProvisionerActivity_MembersInjector sets.
 */
package com.soldazo.android.meshauto.provisioners;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * Edits a provisioner; only the DI graph names this screen.
 */
public class EditProvisionerActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
