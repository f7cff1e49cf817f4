/*
 * Opens the shared rename dialog prefilled with a node's current name and forwards the accepted
 * name to the host activity. The current name is carried in the fragment arguments, so it comes
 * back when the fragment is recreated.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldazo.android.meshauto.R;

/**
 * Renames a node. The new name goes to the host activity (DialogFragmentNodeNameListener); an
 * empty name, or one the listener refuses, is shown as an error and the dialog stays open.
 */
public class DialogFragmentNodeName extends NameDialogFragment {

    /**
     * Argument key under which newInstance stores the current name and onCreateDialog reads it
     * back.
     */
    private static final String NODE_NAME = "NODE_NAME";

    public interface DialogFragmentNodeNameListener {
        /**
         * Returns true when the name was saved. False shows the not-saved error and keeps the
         * dialog open.
         */
        boolean onNodeNameUpdated(final String nodeName);
    }

    /**
     * @param nodeName the current name, shown in the input
     */
    public static DialogFragmentNodeName newInstance(final String nodeName) {
        final DialogFragmentNodeName fragment = new DialogFragmentNodeName();
        final Bundle args = new Bundle();
        args.putString(NODE_NAME, nodeName);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance.
        return createNameDialog(R.string.title_node_name, R.string.title_node_name, requireArguments().getString(NODE_NAME));
    }

    @Override
    boolean onNameEntered(final String name) {
        // The cast requires the host activity to implement DialogFragmentNodeNameListener.
        return ((DialogFragmentNodeNameListener) requireActivity()).onNodeNameUpdated(name);
    }
}
