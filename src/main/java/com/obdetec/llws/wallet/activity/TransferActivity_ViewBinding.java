/*
 * Wires TransferActivity's five view fields and its transfer button to the layout, and undoes both
 * in unbind. The constructor looks up each view by id from the given root, or from the decor view
 * when none is given, and routes button clicks to onTransferClick. unbind clears the fields and
 * the click listener and can run only once.
 */
package com.obdetec.llws.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View transferButton;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    target.amountEt = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEt'", ClearableEditText.class);
    target.availableAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_amount, "field 'availableAmountTv'", TextView.class);
    target.payPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'payPwdEt'", ClearableEditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", ClearableEditText.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
    View view;
    // The button is looked up only to attach the listener; the activity has no field for it.
    transferButton = view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onTransferClick'");
    // DebouncingOnClickListener ignores taps that come in right after one it has just handled, so
    // a rapid double tap reaches onTransferClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountEt = null;
    target.availableAmountTv = null;
    target.payPwdEt = null;
    target.mobileEt = null;
    target.tipsTv = null;

    // Removing the listener also drops the listener's hold on the activity, which it captured as
    // target.
    transferButton.setOnClickListener(null);
    transferButton = null;
  }
}
