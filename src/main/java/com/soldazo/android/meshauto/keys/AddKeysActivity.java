/*
 * Drives a request-and-reply cycle with the selected node through AddKeysViewModel. onCreate wires
 * observers for the proxy link, incoming mesh messages and transaction status; sendMessage turns a
 * message into a PDU for the node and arms the timeout; updateMeshMessage consumes each reply. The
 * view model's message queue is the shared state: subclasses fill it, successful replies drain it,
 * and timeouts, failed replies and a lost link clear it. showProgressbar and hideProgressBar
 * bracket every outstanding request.
 */
package com.soldazo.android.meshauto.keys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigStatus;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentTransactionStatus;
import com.soldazo.android.meshauto.viewmodels.AddKeysViewModel;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyList;
import no.nordicsemi.android.meshprovisioner.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigStatusMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * Base of the screens that list the network's keys for the selected node (AddAppKeysActivity,
 * AddNetKeysActivity). It sets up the list and the swipe refresh, sends the subclasses' messages
 * to the selected node with a progress bar and a 20 s timeout, and handles the replies: each
 * app key status or list removes the head of the message queue and sends the next queued
 * message, until the queue is empty.
 */
public abstract class AddKeysActivity extends BaseActivity implements Injectable, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be set by injection before onCreate builds the view model from it.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.recycler_view_keys)
    RecyclerView recyclerViewKeys;
    @BindView(R.id.fab_add)
    ExtendedFloatingActionButton fab;
    @BindView(R.id.configuration_progress_bar)
    ProgressBar mProgressbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipe;

    /**
     * Shown when the list is empty; the subclass looks it up.
     */
    View mEmptyView;

    /**
     * Shared with subclasses; it owns the message queue and the selected node this screen works
     * on.
     */
    protected AddKeysViewModel mViewModel;

    /**
     * Last known proxy link state; it starts false, so sends are refused until the first true
     * value arrives.
     */
    private boolean mIsConnected;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread beside the view updates.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted by showProgressbar and cancelled by hideProgressBar: without a reply in time the
     * queue is cleared, so no stale request is sent later.
     */
    private final Runnable mOperationTimeout = () -> {
        hideProgressBar();
        mViewModel.getMessageQueue().clear();
        DialogFragmentTransactionStatus.newInstance(getString(R.string.title_transaction_failed),
                getString(R.string.operation_timed_out)).show(getSupportFragmentManager(), null);
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keys);
        ButterKnife.bind(this);
        // ViewModelProvider keeps this view model across configuration changes, so a queued batch
        // outlives a rotation.
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(AddKeysViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerViewKeys.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewKeys.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSwipe.setOnRefreshListener(this);
        // The rows are the network's keys; a tap on a row is what adds a key to the node, so the
        // add button has no use here.
        fab.setVisibility(View.GONE);

        mViewModel.isConnectedToProxy().observe(this, isConnected -> {
            // A null value keeps the previous state instead of failing when unboxed.
            if (isConnected != null) {
                mIsConnected = isConnected;
            }
        });
        // Every emitted message reaches updateMeshMessage, which ignores all but app key status
        // and list replies.
        mViewModel.getMeshMessage().observe(this, this::updateMeshMessage);
        mViewModel.getTransactionStatus().observe(this, transactionStatus -> {
            // Only a failure while this screen waits for a reply is its own.
            if (transactionStatus != null && mProgressbar.getVisibility() == View.VISIBLE) {
                // Reusing the timeout runnable gives a failed transaction the same ending as a
                // silent one: progress hidden, queue cleared, dialog shown.
                mOperationTimeout.run();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a finishing activity drops the timeout; one merely stopped keeps it pending, so it
        // can still fire while the screen is hidden.
        if (isFinishing()) {
            mHandler.removeCallbacks(mOperationTimeout);
        }
    }

    /**
     * Subclasses queue their requests after calling this. Without a link nothing will be sent,
     * so the refresh indicator stops at once.
     */
    @Override
    public void onRefresh() {
        // With no link the spinner stops here; a message a subclass then sends is refused by
        // sendMessage, which also empties the queue.
        if (!mIsConnected) {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * Attaches (true) or detaches (false) the rows' click listener; taps are refused while a
     * request is outstanding. Rows of the base send nothing, so there is nothing to detach.
     */
    void enableAdapterClickListener(final boolean enable) {
    }

    /**
     * Checks the link; shows the disconnected snackbar when there is none.
     */
    protected boolean checkConnectivity() {
        if (!mIsConnected) {
            mViewModel.displayDisconnectedSnackBar(this, container);
            return false;
        }
        return true;
    }

    /**
     * Sends the message to the selected node's unicast address and shows the progress until the
     * reply. Nothing is sent without a link or a selected node.
     */
    protected void sendMessage(final MeshMessage meshMessage) {
        try {
            if (!checkConnectivity()) {
                // Nothing queued can be sent without a link; a later refresh queues afresh.
                mViewModel.getMessageQueue().clear();
                mSwipe.setRefreshing(false);
                return;
            }
            // getValue reads the current selection without observing it; with no node selected,
            // nothing is sent and no progress or timeout is started.
            final ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
            if (node != null) {
                mViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                // Armed only after createMeshPdu returns, so an exception from it never starts the
                // timeout; the reply comes later through getMeshMessage.
                showProgressbar();
            }
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from the send hides the progress and shows the
            // exception's message; the queue is left as it is.
            hideProgressBar();
            DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage()).show(getSupportFragmentManager(), null);
        }
    }

    private void updateMeshMessage(final MeshMessage meshMessage) {
        // Any other message type leaves the queue and the progress untouched.
        if (meshMessage instanceof ConfigAppKeyStatus || meshMessage instanceof ConfigAppKeyList) {
            // Both reply types are read through ConfigStatusMessage for isSuccessful and the
            // status code name.
            final ConfigStatusMessage status = (ConfigStatusMessage) meshMessage;
            // The answered request is the head of the queue (when it was queued at all).
            mViewModel.removeMessage();
            // A failed status ends the whole batch: the remaining requests are dropped and the
            // code name is shown.
            if (!status.isSuccessful()) {
                mViewModel.getMessageQueue().clear();
                hideProgressBar();
                DialogFragmentConfigStatus.newInstance(getString(R.string.title_appkey_status), status.getStatusCodeName())
                        .show(getSupportFragmentManager(), null);
                return;
            }
            // peek, not poll, so the next message stays at the head until its own reply removes
            // it. Example: with queue [A, B], A's reply removes A and sends B; B's reply removes
            // B, the queue is empty and the progress hides.
            final MeshMessage next = mViewModel.getMessageQueue().peek();
            if (next != null) {
                // Goes through showProgressbar again, so each request gets its own full 20 s
                // window.
                sendMessage(next);
            } else {
                hideProgressBar();
            }
        }
    }

    private void showProgressbar() {
        // Removing first keeps at most one pending timeout; posting twice would run it twice.
        mHandler.removeCallbacks(mOperationTimeout);
        // 20000 ms is counted from the latest send, not from the first send of a batch.
        mHandler.postDelayed(mOperationTimeout, 20000);
        mProgressbar.setVisibility(View.VISIBLE);
        enableAdapterClickListener(false);
    }

    private void hideProgressBar() {
        mHandler.removeCallbacks(mOperationTimeout);
        mProgressbar.setVisibility(View.INVISIBLE);
        mSwipe.setRefreshing(false);
        // Completion, failure, timeout and send errors all pass here, which restores the swipe
        // indicator and row taps.
        enableAdapterClickListener(true);
    }
}
