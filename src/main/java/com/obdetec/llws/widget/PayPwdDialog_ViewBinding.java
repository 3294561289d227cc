/*
 * Looks up PayPwdDialog's password field and wires the tv_cancel and tv_confirm views to
 * onCancelClick and onConfirmClick. unbind undoes this, once. Only the password view is stored on
 * the dialog. The two button views are kept here just so their listeners can be removed.
 */
package com.obdetec.llws.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class PayPwdDialog_ViewBinding implements Unbinder {
  private PayPwdDialog target;

  private View view2131296971;

  private View view2131296977;

  @UiThread
  public PayPwdDialog_ViewBinding(PayPwdDialog target) {
    // The decor view is the search root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdDialog_ViewBinding(final PayPwdDialog target, View source) {
    this.target = target;

    View view;
    target.mInputPwdEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mInputPwdEt'", ClearableEditText.class);
    // Both buttons are required views: a layout without either id makes this constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PayPwdDialog target = this.target;
    // Guards against a second unbind, which would find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPwdEt = null;

    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
  }
}
