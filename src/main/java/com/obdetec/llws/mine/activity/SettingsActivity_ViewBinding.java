/*
 * Attaches SettingsActivity's version label and its five row click handlers to the views under a
 * root view, and detaches them in unbind. Each row view is held in a private field only so that
 * its listener can be removed later. versionTv is the only activity field that gets set.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View cityOwnerBarView;

  private View changePhoneBarView;

  private View changeLoginPasswordBarView;

  private View changePayPasswordBarView;

  private View switchAccountBarView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description when the id is absent or the view is of the
    // wrong class.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_owner_bar, "method 'onCityOwnerBarClicked'");
    cityOwnerBarView = view;
    // Debounced, so repeated taps within one main-thread pass call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityOwnerBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_bar, "method 'onChangePhoneBarClicked'");
    changePhoneBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_login_password_bar, "method 'onChangeLoginPasswordBarClicked'");
    changeLoginPasswordBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLoginPasswordBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pay_password_bar, "method 'onChangePayPasswordBarClicked'");
    changePayPasswordBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePayPasswordBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_account_bar, "method 'onSwitchAccountBarClicked'");
    switchAccountBarView = view;
    // This row's handler opens a confirm dialog that can lead to logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchAccountBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;

    // Clearing each listener releases the anonymous class that captures target.
    cityOwnerBarView.setOnClickListener(null);
    cityOwnerBarView = null;
    changePhoneBarView.setOnClickListener(null);
    changePhoneBarView = null;
    changeLoginPasswordBarView.setOnClickListener(null);
    changeLoginPasswordBarView = null;
    changePayPasswordBarView.setOnClickListener(null);
    changePayPasswordBarView = null;
    switchAccountBarView.setOnClickListener(null);
    switchAccountBarView = null;
  }
}
