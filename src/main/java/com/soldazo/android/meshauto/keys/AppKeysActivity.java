/*
 * Activity shell with no views or callbacks defined here; BaseActivity supplies its behaviour and
 * injection its one field.
 */
package com.soldazo.android.meshauto.keys;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * The network's application keys; only the DI graph names this screen.
 */
public class AppKeysActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
