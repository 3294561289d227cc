/*
 * Connects CommonDialog's four TextView fields to the views in its layout and routes clicks on the
 * confirm and cancel views to onConfirmClick and onCancelClick. ButterKnife.bind in CommonDialog
 * runs the two-argument constructor. unbind later clears the fields and listeners, and it may run
 * only once.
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

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View view2131296977;

  private View view2131296971;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // Uses the dialog window's decor view as the search root, so the window and its content must
    // already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the source hierarchy, so the layout must
    // contain all four ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onConfirmClick'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    view2131296977 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'onCancelClick'");
    target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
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
    CommonDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.confirmTv = null;
    target.cancelTv = null;

    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
