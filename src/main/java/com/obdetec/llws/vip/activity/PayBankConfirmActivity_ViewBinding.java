/*
 * Binds the bank-card payment confirmation screen's text views and input fields into the
 * activity's fields, and sends taps on the get-code view and the confirm button to the activity's
 * handlers. unbind undoes all of this and may be called only once.
 */
package com.obdetec.llws.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class PayBankConfirmActivity_ViewBinding implements Unbinder {
  private PayBankConfirmActivity target;

  /**
   * Kept so unbind can remove the click listener after target.getTv has been set to null.
   */
  private View getTvView;

  private View confirmBtnView;

  @UiThread
  public PayBankConfirmActivity_ViewBinding(PayBankConfirmActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout. The content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBankConfirmActivity_ViewBinding(final PayBankConfirmActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception if the id is missing or the view has the wrong
    // type, so a changed layout fails here rather than later with a null field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.bankCardNoEt = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'bankCardNoEt'", ClearableEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", ClearableEditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'idCardEt'", ClearableEditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", ClearableEditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", ClearableEditText.class);
    View view;
    // The view is looked up once and used for both the getTv field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'getTv' and method 'onGetClick'");
    target.getTv = Utils.castView(view, R.id.tv_get, "field 'getTv'", TextView.class);
    getTvView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first tap is handled, so
    // one double tap runs onGetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBankConfirmActivity target = this.target;
    // target is set to null just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.priceTv = null;
    target.bankCardNoEt = null;
    target.nameEt = null;
    target.idCardEt = null;
    target.mobileEt = null;
    target.verifyCodeEt = null;
    target.getTv = null;

    // The anonymous listeners capture target, so they are detached here to stop the views keeping
    // the activity reachable.
    getTvView.setOnClickListener(null);
    getTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
