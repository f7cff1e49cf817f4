/*
 * Butter Knife binding that finds the views of PublicationSettingsActivity by resource id and
 * stores them in the activity's fields. The constructor does every lookup in one pass, and unbind
 * later nulls those same fields. Each binding object can be unbound only once.
 */
package com.soldazo.android.meshauto.node;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldazo.android.meshauto.R;

public class PublicationSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null to mark that the bindings are
   * cleared.
   */
  private PublicationSettingsActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  public PublicationSettingsActivity_ViewBinding(PublicationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if its id is absent under source or the
   * view has a different type, so the layout must contain every id used below.
   */
  public PublicationSettingsActivity_ViewBinding(PublicationSettingsActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.mPublishAddressView = Utils.findRequiredViewAsType(source, R.id.publish_address, "field 'mPublishAddressView'", TextView.class);
    target.mRetransmitCountView = Utils.findRequiredViewAsType(source, R.id.retransmit_count, "field 'mRetransmitCountView'", TextView.class);
    target.mRetransmitInterval = Utils.findRequiredViewAsType(source, R.id.retransmit_interval, "field 'mRetransmitInterval'", TextView.class);
    target.mAppKeyView = Utils.findRequiredViewAsType(source, R.id.app_key, "field 'mAppKeyView'", TextView.class);
    target.mPublishTtlView = Utils.findRequiredViewAsType(source, R.id.publication_ttl, "field 'mPublishTtlView'", TextView.class);
    target.mActionFriendshipCredentialSwitch = Utils.findRequiredViewAsType(source, R.id.friendship_credential_flag, "field 'mActionFriendshipCredentialSwitch'", Switch.class);
    target.mRetransmissionCountSeekBar = Utils.findRequiredViewAsType(source, R.id.retransmission_seek_bar, "field 'mRetransmissionCountSeekBar'", SeekBar.class);
    target.mRetransmitIntervalSeekBar = Utils.findRequiredViewAsType(source, R.id.interval_steps_seek_bar, "field 'mRetransmitIntervalSeekBar'", SeekBar.class);
    target.mPublicationIntervalSeekBar = Utils.findRequiredViewAsType(source, R.id.publish_interval_seek_bar, "field 'mPublicationIntervalSeekBar'", SeekBar.class);
    target.mPublicationInterval = Utils.findRequiredViewAsType(source, R.id.pub_interval, "field 'mPublicationInterval'", TextView.class);
    target.fabApply = Utils.findRequiredViewAsType(source, R.id.fab_apply, "field 'fabApply'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PublicationSettingsActivity target = this.target;
    // A second unbind on the same object fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object no longer refers to the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once they are no
    // longer needed.
    target.mContainer = null;
    target.mPublishAddressView = null;
    target.mRetransmitCountView = null;
    target.mRetransmitInterval = null;
    target.mAppKeyView = null;
    target.mPublishTtlView = null;
    target.mActionFriendshipCredentialSwitch = null;
    target.mRetransmissionCountSeekBar = null;
    target.mRetransmitIntervalSeekBar = null;
    target.mPublicationIntervalSeekBar = null;
    target.mPublicationInterval = null;
    target.fabApply = null;
  }
}
