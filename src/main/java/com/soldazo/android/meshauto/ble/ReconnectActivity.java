/*
 * Declares nothing but the injected factory field; it adds no lifecycle code to BaseActivity, and
 * nothing in it reads the field.
 */
package com.soldazo.android.meshauto.ble;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.di.Injectable;

import javax.inject.Inject;

/**
 * Registered in the DI graph only; nothing starts it. Holds the view-model factory its members
 * injector writes.
 */
public class ReconnectActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
