/*
 * Activity shell with no views or callbacks of its own; BaseActivity supplies its behaviour and
 * injection fills its factory.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * Edits a network key; only the DI graph names this screen.
 */
public class EditNetKeyActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
