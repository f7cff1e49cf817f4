/*
 * Builds an AlertDialog from the relay-retransmit layout and binds five views into fields: the
 * relay switch, plus a text and a seek bar for each of the count and the interval steps. No title,
 * buttons or listeners are set, so these fields are the dialog's only state.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.R;

/**
 * Relay state with its retransmit count and interval steps.
 * Only its binding (DialogRelayRetransmitSettings_ViewBinding) names it: the dialog's own view holds the
 * bound views, bound when the dialog is created.
 */
public class DialogRelayRetransmitSettings extends DialogFragment {

    /**
     * Filled by ButterKnife.bind from switch_relay_state, and null until onCreateDialog runs.
     */
    @BindView(R.id.switch_relay_state)
    Switch relaySwitch;
    @BindView(R.id.dialog_relay_retransmit_count)
    TextView relayRetransmitCountText;
    /**
     * Each seek bar sits beside the text view bound just above it.
     */
    @BindView(R.id.dialog_relay_retransmit_count_seekbar)
    SeekBar retransmitCountSeekBar;
    @BindView(R.id.dialog_relay_interval_steps)
    TextView relayRetransmitIntervalStepsText;
    @BindView(R.id.dialog_relay_interval_steps_seekbar)
    SeekBar retransmitIntervalStepsSeekBar;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Null parent because AlertDialog owns the view, so layout params on the XML root are
        // ignored.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_relay_retransmit_settings, null);
        // Binds all five fields; it must follow inflation.
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
