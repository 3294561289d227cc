/*
 * Connects AuthActivity's two input fields and the confirm button to views found by id under the
 * given root. It sends confirm clicks to onConfirmClick through a debouncing listener. unbind
 * undoes both, and a second call throws.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View confirmView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'realNameEt'", ClearableEditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'idCardEt'", ClearableEditText.class);
    // The button has no field. It is looked up only to attach the listener and is kept in
    // confirmView so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmView = view;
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
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEt = null;
    target.idCardEt = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
