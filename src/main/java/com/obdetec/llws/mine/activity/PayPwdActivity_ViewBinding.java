/*
 * Wires PayPwdActivity's three input fields and get view from a root view, which is the decor view
 * when no root is passed. Taps on the get view and the confirm button go to onGetClick and
 * onConfirmClick. The confirm button is never stored on the activity; it is kept here only so its
 * listener can be removed. unbind clears the fields, detaches both listeners, and rejects a second
 * call.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  /**
   * Retained solely so unbind can detach the listeners set on these views.
   */
  private View viewGet;

  private View viewConfirm;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw on a missing id or a wrong view type.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", ClearableEditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'confirmPwdEt'", ClearableEditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'getTv' and method 'onGetClick'");
    target.getTv = Utils.castView(view, R.id.tv_get, "field 'getTv'", TextView.class);
    viewGet = view;
    // Debouncing keeps a fast double tap from requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    // Throws on repeat use, because the first unbind nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.verifyCodeEt = null;
    target.getTv = null;
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
