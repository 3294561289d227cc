/*
 * ButterKnife-style binding that fills BaseBrowserActivity's statusView and mContainerBv from a
 * view tree and clears them on unbind. The one-argument constructor searches the activity's decor
 * view; a missing or wrongly typed view makes binding fail with an exception.
 */
package com.obdetec.llws.base;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pingan.browser.BrowserView;
import com.obdetec.llws.R;

public class BaseBrowserActivity_ViewBinding implements Unbinder {
  private BaseBrowserActivity target;

  @UiThread
  public BaseBrowserActivity_ViewBinding(BaseBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBrowserActivity_ViewBinding(BaseBrowserActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.mContainerBv = Utils.findRequiredViewAsType(source, R.id.bv_container, "field 'mContainerBv'", BrowserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBrowserActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.mContainerBv = null;
  }
}
