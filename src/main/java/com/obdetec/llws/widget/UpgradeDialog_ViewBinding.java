/*
 * Binds UpgradeDialog's content and upgrade TextViews and routes clicks on tv_upgrade and
 * tv_cancel to onUpgradeClick and onCancelClick. The cancel view is not stored on the dialog. Like
 * the upgrade view, it is held here only so unbind can detach its listener. unbind also clears
 * both dialog fields.
 */
package com.obdetec.llws.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  private View view2131297056;

  private View view2131296971;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // Searches from the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'upgradeTv' and method 'onUpgradeClick'");
    // The same view object serves as both the upgradeTv field and the click source.
    target.upgradeTv = Utils.castView(view, R.id.tv_upgrade, "field 'upgradeTv'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    // Calling unbind twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.upgradeTv = null;

    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
