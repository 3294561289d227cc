/*
 * Binds LoginActivity's layout: eight view fields and six debounced click handlers. The image-code
 * button and the get button are both fields and click targets, so a single lookup serves each
 * pair. The back, register, forgot-password and login views are bound only for clicks. unbind,
 * allowed once, nulls the activity's eight fields and detaches all six listeners, drawing on the
 * view references this binding keeps for that purpose.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private LoginActivity target;

  /**
   * This field and the five below exist only to remove click listeners during unbind.
   */
  private View imageCodeClickView;

  private View getClickView;

  private View backClickView;

  private View registerClickView;

  private View forgetPwdClickView;

  private View loginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the search root to the decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mobileNumberEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileNumberEt'", ClearableEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", ClearableEditText.class);
    // One lookup provides both imageCodeIv and the onImageCodeClick target; the description names
    // both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'imageCodeIv' and method 'onImageCodeClick'");
    // The cast fails with a descriptive error if the layout's view is not an ImageButton.
    target.imageCodeIv = Utils.castView(view, R.id.iv_image_code, "field 'imageCodeIv'", ImageButton.class);
    imageCodeClickView = view;
    // Debouncing lets a quick double tap trigger only one captcha request.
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
    // verifyCodeView is bound only as a field; LoginActivity toggles its visibility after error
    // 202031.
    target.verifyCodeView = Utils.findRequiredView(source, R.id.view_verify_code, "field 'verifyCodeView'");
    // The back, register, forgot-password and login views are looked up for their click handlers
    // alone and are stored only here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onForgetPwdClick'");
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated call throws instead of silently touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with the window.
    target.mobileNumberEt = null;
    target.pwdEt = null;
    target.imageCodeIv = null;
    target.imageCodeEt = null;
    target.imageCodeView = null;
    target.verifyCodeEt = null;
    target.getTv = null;
    target.verifyCodeView = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // activity.
    imageCodeClickView.setOnClickListener(null);
    imageCodeClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
