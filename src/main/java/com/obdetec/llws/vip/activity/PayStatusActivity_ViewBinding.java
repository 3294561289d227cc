/*
 * Binds the pay-status screen's image, progress bar, text and operate button into
 * PayStatusActivity, and sends taps on the button to onOperateClick. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.obdetec.llws.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  private View operateBtnView;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target) {
    // The one-argument constructor searches the whole decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    View view;
    // One lookup supplies both the operateBtn field and the click target.
    // DebouncingOnClickListener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'operateBtn' and method 'onOperateClick'");
    target.operateBtn = Utils.castView(view, R.id.btn_operate, "field 'operateBtn'", Button.class);
    operateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // target is set to null just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIv = null;
    target.progressBar = null;
    target.statusTv = null;
    target.operateBtn = null;

    // Removing the listener drops the view's reference to the activity that the anonymous class
    // captured.
    operateBtnView.setOnClickListener(null);
    operateBtnView = null;
  }
}
