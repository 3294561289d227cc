/*
 * Connects RegisterActivity's annotated fields and click handlers to the views of its layout, and
 * disconnects them later. The constructor looks up each view id under a root view and stores it in
 * the matching activity field. For the four clickable ids it also attaches a listener that
 * forwards to the matching activity method. Views that carry only a listener are kept in this
 * object's own fields. unbind reverses both steps and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View imageCodeIvView;

  private View getTvView;

  private View backView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing. castView also fails when
    // the view is not of the given class.
    target.mobileNumberEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileNumberEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'imageCodeIv' and method 'onImageCodeClick'");
    target.imageCodeIv = Utils.castView(view, R.id.iv_image_code, "field 'imageCodeIv'", ImageButton.class);
    // This view is both stored in an activity field and given a listener, so it is also kept here
    // for unbind to detach.
    imageCodeIvView = view;
    // DebouncingOnClickListener ignores further clicks until the library re-enables clicks on the
    // next main-thread pass, so a rapid double tap runs onImageCodeClick once.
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
    getTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap here runs onGetClick, which can end in an SMS code request.
        target.onGetClick();
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", ClearableEditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'confirmPwdEt'", ClearableEditText.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'inviteCodeEt'", ClearableEditText.class);
    // The back and register views have no activity field; these private references are the only
    // way unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind call hits this null check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumberEt = null;
    target.imageCodeIv = null;
    target.imageCodeEt = null;
    target.imageCodeView = null;
    target.verifyCodeEt = null;
    target.getTv = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.inviteCodeEt = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    imageCodeIvView.setOnClickListener(null);
    imageCodeIvView = null;
    getTvView.setOnClickListener(null);
    getTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
