/*
 * Holds only the listener contract for confirming or cancelling a node deletion. The class adds no
 * dialog content of its own, so DialogFragment's defaults apply.
 */
package com.soldazo.android.meshauto.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The confirmation of deleting a node. The app never shows it; DeviceConfigActivity implements
 * its listener, which carries the list position of the row that asked.
 */
public class DialogFragmentDeleteNode extends DialogFragment {

    public interface DialogFragmentDeleteNodeListener {
        void onNodeDeleteConfirmed(final int position);

        void onNodeDeleteCancelled(final int position);
    }
}
