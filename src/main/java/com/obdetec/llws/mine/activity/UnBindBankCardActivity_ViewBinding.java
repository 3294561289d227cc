/*
 * Puts the bank-card unbind screen's views into its activity's fields and sends taps on the unbind
 * button to onUnbindClick. unbind undoes both. The constructor finds four views by id under the
 * given root and throws if one is missing or has the wrong type. Each binding can be unbound only
 * once.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class UnBindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a second unbind call
   * is detected.
   */
  private UnBindBankCardActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View btnUnbindView;

  @UiThread
  public UnBindBankCardActivity_ViewBinding(UnBindBankCardActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindBankCardActivity_ViewBinding(final UnBindBankCardActivity target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankNameTv'", TextView.class);
    target.bankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'bankCardNumberTv'", TextView.class);
    target.payPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'payPwdEt'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onUnbindClick'");
    btnUnbindView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // starts one unbind request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnbindClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindBankCardActivity target = this.target;
    // target is read and then cleared before any field is touched, so a repeated call fails here
    // instead of working on a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.bankNameTv = null;
    target.bankCardNumberTv = null;
    target.payPwdEt = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
