/*
 * Connects ModifyPhoneNumberActivity's fields and click handlers to the layout found under a root
 * view, which is the decor view when only the activity is given. Five views are stored on the
 * activity. The commit button is looked up only to receive a click listener, so the activity holds
 * no field for it. unbind nulls those fields, removes both listeners, and throws if called again.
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

public class ModifyPhoneNumberActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNumberActivity target;

  /**
   * Kept so unbind can remove the send-code listener after the activity's own field has been
   * cleared.
   */
  private View viewSendVerifyCode;

  private View viewCommit;

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(ModifyPhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(final ModifyPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted text identifying
    // which field or method needed it.
    target.tvOldNumber = Utils.findRequiredViewAsType(source, R.id.tv_old_number, "field 'tvOldNumber'", TextView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ClearableEditText.class);
    target.etNewNumber = Utils.findRequiredViewAsType(source, R.id.et_new_number, "field 'etNewNumber'", ClearableEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onSendVerifyCodeClicked'");
    target.tvSendVerifyCode = Utils.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", TextView.class);
    viewSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendVerifyCodeClicked();
      }
    });
    // No field is assigned here, so this view is known only through viewCommit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onBtnCommitClicked'");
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
    ModifyPhoneNumberActivity target = this.target;
    // A cleared target marks a repeated unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvOldNumber = null;
    target.etLoginPwd = null;
    target.etNewNumber = null;
    target.etVerifyCode = null;
    target.tvSendVerifyCode = null;
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
