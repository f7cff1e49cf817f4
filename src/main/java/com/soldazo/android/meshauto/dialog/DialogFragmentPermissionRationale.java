/*
 * Carries only the listener contract for requesting the storage permission. No dialog content is
 * built here, so this class adds nothing to DialogFragment.
 */
package com.soldazo.android.meshauto.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Explains why the storage permission is needed. The app never shows it; OTAsActivity implements
 * its listener, which requests the permission.
 */
public class DialogFragmentPermissionRationale extends DialogFragment {

    public interface StoragePermissionListener {
        void requestPermission();
    }
}
