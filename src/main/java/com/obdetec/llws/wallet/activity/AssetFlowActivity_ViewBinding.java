/*
 * Connects AssetFlowActivity's refreshLayout and recyclerView fields to the views in its layout,
 * and clears them again in unbind. The one-argument constructor searches from the window's decor
 * view. unbind may run once, and a second call throws IllegalStateException.
 */
package com.obdetec.llws.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class AssetFlowActivity_ViewBinding implements Unbinder {
  private AssetFlowActivity target;

  @UiThread
  public AssetFlowActivity_ViewBinding(AssetFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetFlowActivity_ViewBinding(AssetFlowActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the layout lacks the id or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
