/*
 * Holds a view-model factory field that injection writes; the fragment has no view or behaviour of
 * its own.
 */
package com.soldazo.android.meshauto;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * Fragment named only by its members injector (SettingsFragment_MembersInjector), which writes the
 * view-model factory; nothing shows it and no injector factory is bound for it, so it is not
 * di.Injectable.
 */
public class SettingsFragment extends Fragment {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;
}
