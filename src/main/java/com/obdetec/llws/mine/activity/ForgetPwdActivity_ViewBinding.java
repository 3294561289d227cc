/*
 * Wires the forgot-password layout into ForgetPwdActivity. The constructor looks up each required
 * view under the source root, stores it in the activity's field and attaches debounced click
 * listeners that forward to the activity's handlers. Views that carry a handler are also kept in
 * this binding's own fields, so that unbind can detach their listeners later. unbind may run only
 * once, after which both the activity's view fields and this binding's references are null.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same applies to the three
   * fields below.
   */
  private View imageCodeClickView;

  private View getClickView;

  private View backClickView;

  private View confirmClickView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mobileNumberEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileNumberEt'", ClearableEditText.class);
    // A single lookup serves both the field and the click handler; the description string names
    // both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'imageCodeIv' and method 'onImageCodeClick'");
    target.imageCodeIv = Utils.castView(view, R.id.iv_image_code, "field 'imageCodeIv'", ImageButton.class);
    imageCodeClickView = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a double tap
    // calls onImageCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCodeClick();
      }
    });
    target.imageCodeEt = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'imageCodeEt'", ClearableEditText.class);
    target.imageCodeView = Utils.findRequiredView(source, R.id.view_image_code, "field 'imageCodeView'");
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'getTv' and method 'onGetClick'");
    target.getTv = Utils.castView(view, R.id.tv_get, "field 'getTv'", TextView.class);
    getClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetClick();
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", ClearableEditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'confirmPwdEt'", ClearableEditText.class);
    // The back button has no field in the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The confirm button is routed to the target's onConfirmClick.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmClickView = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as unbound from this point
    // on.
    this.target = null;

    target.mobileNumberEt = null;
    target.imageCodeIv = null;
    target.imageCodeEt = null;
    target.imageCodeView = null;
    target.verifyCodeEt = null;
    target.getTv = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;

    // Detaching the listeners drops the anonymous classes' references to the activity held by the
    // views.
    imageCodeClickView.setOnClickListener(null);
    imageCodeClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
