/*
 * Binds the relay on/off switch and two label-plus-seek-bar pairs, one for the retransmit count
 * and one for the interval steps, of a DialogRelayRetransmitSettings to its fields. The
 * constructor must run on the inflated dialog view before the dialog uses any of these fields, and
 * unbind clears them exactly once.
 */
package com.soldazo.android.meshauto.node.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

public class DialogRelayRetransmitSettings_ViewBinding implements Unbinder {
  private DialogRelayRetransmitSettings target;

  public DialogRelayRetransmitSettings_ViewBinding(DialogRelayRetransmitSettings target,
      View source) {
    this.target = target;

    target.relaySwitch = Utils.findRequiredViewAsType(source, R.id.switch_relay_state, "field 'relaySwitch'", Switch.class);
    target.relayRetransmitCountText = Utils.findRequiredViewAsType(source, R.id.dialog_relay_retransmit_count, "field 'relayRetransmitCountText'", TextView.class);
    // Each text view is paired with a seek bar by id, as dialog_relay_retransmit_count with its
    // _seekbar variant, and likewise dialog_relay_interval_steps for the interval steps.
    target.retransmitCountSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_relay_retransmit_count_seekbar, "field 'retransmitCountSeekBar'", SeekBar.class);
    target.relayRetransmitIntervalStepsText = Utils.findRequiredViewAsType(source, R.id.dialog_relay_interval_steps, "field 'relayRetransmitIntervalStepsText'", TextView.class);
    target.retransmitIntervalStepsSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_relay_interval_steps_seekbar, "field 'retransmitIntervalStepsSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    DialogRelayRetransmitSettings target = this.target;
    // A null target means unbind already ran, and this check stops a second call from going on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaySwitch = null;
    target.relayRetransmitCountText = null;
    target.retransmitCountSeekBar = null;
    target.relayRetransmitIntervalStepsText = null;
    target.retransmitIntervalStepsSeekBar = null;
  }
}
