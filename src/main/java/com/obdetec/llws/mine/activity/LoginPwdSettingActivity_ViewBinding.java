/*
 * Attaches LoginPwdSettingActivity to its views. The two-argument constructor finds each view by
 * id under a root view and assigns it to the activity's fields, then routes taps on the send-code
 * and commit views to the activity's handlers. The one-argument form uses the window's decor view
 * as that root. unbind reverses all of this and may run only once per binding.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class LoginPwdSettingActivity_ViewBinding implements Unbinder {
  private LoginPwdSettingActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the activity keeps its own typed
   * reference to the same view.
   */
  private View viewSendVerifyCode;

  private View viewCommit;

  @UiThread
  public LoginPwdSettingActivity_ViewBinding(LoginPwdSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdSettingActivity_ViewBinding(final LoginPwdSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, and the
    // quoted field name appears in that error message.
    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'etCurrentPwd'", ClearableEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearableEditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onTvSendVerifyCodeClicked'");
    target.tvSendVerifyCode = Utils.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", TextView.class);
    viewSendVerifyCode = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSendVerifyCodeClicked();
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onBtnCommitClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdSettingActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind, because the target is cleared just below and the view fields
      // are already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.etCurrentPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvSendVerifyCode = null;
    target.etVerifyCode = null;
    target.btnCommit = null;
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
