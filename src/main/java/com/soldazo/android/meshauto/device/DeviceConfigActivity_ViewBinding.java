/*
 * Connects DeviceConfigActivity's view fields to views in its layout and later disconnects them.
 * Construction looks up every listed view id under a root view and assigns it to the matching
 * field. unbind() nulls the same fields so the views are no longer referenced after teardown. A
 * binding may be unbound only once.
 */
package com.soldazo.android.meshauto.device;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldazo.android.meshauto.R;

public class DeviceConfigActivity_ViewBinding implements Unbinder {
  private DeviceConfigActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this is constructed.
   */
  public DeviceConfigActivity_ViewBinding(DeviceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConfigActivity_ViewBinding(DeviceConfigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is of another type. A layout change that drops one of these ids therefore breaks
    // activity startup.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.actionGetCompositionData = Utils.findRequiredViewAsType(source, R.id.action_get_composition_data, "field 'actionGetCompositionData'", Button.class);
    // The proxy state card is bound as a plain View, with no type check.
    target.mProxyStateCard = Utils.findRequiredView(source, R.id.node_proxy_state_card, "field 'mProxyStateCard'");
    target.mProxyStateRationaleSummary = Utils.findRequiredViewAsType(source, R.id.proxy_state_summary, "field 'mProxyStateRationaleSummary'", TextView.class);
    target.actionGetDefaultTtl = Utils.findRequiredViewAsType(source, R.id.action_get_default_ttl, "field 'actionGetDefaultTtl'", Button.class);
    target.actionSetDefaultTtl = Utils.findRequiredViewAsType(source, R.id.action_set_default_ttl, "field 'actionSetDefaultTtl'", Button.class);
    target.actionGetProxyState = Utils.findRequiredViewAsType(source, R.id.action_get_proxy_state, "field 'actionGetProxyState'", Button.class);
    target.actionSetProxyState = Utils.findRequiredViewAsType(source, R.id.action_set_proxy_state, "field 'actionSetProxyState'", Button.class);
    target.actionResetNode = Utils.findRequiredViewAsType(source, R.id.action_reset_node, "field 'actionResetNode'", Button.class);
    target.mRecyclerViewElements = Utils.findRequiredViewAsType(source, R.id.recycler_view_elements, "field 'mRecyclerViewElements'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.configuration_progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.mActionSubscribe = Utils.findRequiredViewAsType(source, R.id.action_subscribe_address, "field 'mActionSubscribe'", Button.class);
    target.mSubscribeAddressView = Utils.findRequiredViewAsType(source, R.id.subscribe_addresses, "field 'mSubscribeAddressView'", TextView.class);
    target.mSubscribeHint = Utils.findRequiredViewAsType(source, R.id.subscribe_hint, "field 'mSubscribeHint'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceConfigActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() call hits this check and
    // throws rather than repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.actionGetCompositionData = null;
    target.mProxyStateCard = null;
    target.mProxyStateRationaleSummary = null;
    target.actionGetDefaultTtl = null;
    target.actionSetDefaultTtl = null;
    target.actionGetProxyState = null;
    target.actionSetProxyState = null;
    target.actionResetNode = null;
    target.mRecyclerViewElements = null;
    target.mProgressbar = null;
    target.mActionSubscribe = null;
    target.mSubscribeAddressView = null;
    target.mSubscribeHint = null;
    target.tvMacAddress = null;
  }
}
