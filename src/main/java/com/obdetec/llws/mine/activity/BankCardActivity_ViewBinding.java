/*
 * Connects BankCardActivity's RecyclerView field and the bind button click, routed to onBindClick
 * through a debouncing listener, to views found by id under the given root. unbind undoes both and
 * throws if called a second time.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View bindButtonView;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button has no field. It is kept in bindButtonView only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onBindClick'");
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
