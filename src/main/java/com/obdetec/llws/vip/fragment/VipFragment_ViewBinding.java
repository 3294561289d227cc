/*
 * Binds eleven views of the VIP layout into VipFragment's fields and sends taps on the buy button
 * and three bars to the fragment's handlers. unbind nulls the fields, detaches all four listeners,
 * and throws if called twice.
 */
package com.obdetec.llws.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pingan.baselibs.widget.TitleLayout;
import com.obdetec.llws.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * The four click views are kept only so unbind can remove their listeners. Three of them have no
   * matching field in the fragment.
   */
  private View buyButtonView;

  private View publishTaskBarView;

  private View watchVideoBarView;

  private View inviteBarView;

  /**
   * There is no decor-view constructor here, so the caller must pass the fragment's inflated root
   * view as source.
   */
  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or has the wrong type, so a
    // layout change fails at bind time.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.introTextView, "field 'introTextView'", TextView.class);
    target.videoTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_video_tips, "field 'videoTipsTv'", TextView.class);
    target.watchTv = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'watchTv'", TextView.class);
    target.scheduleTv = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'scheduleTv'", TextView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'inviteTv'", TextView.class);
    target.becomeVipLabelTextView2 = Utils.findRequiredViewAsType(source, R.id.becomeVipLabelTextView2, "field 'becomeVipLabelTextView2'", TextView.class);
    target.becomeVipLabelTextView3 = Utils.findRequiredViewAsType(source, R.id.becomeVipLabelTextView3, "field 'becomeVipLabelTextView3'", TextView.class);
    View view;
    // The buy button is looked up once and used for both the buyButton field and its click target.
    view = Utils.findRequiredView(source, R.id.buyButton, "field 'buyButton' and method 'onBuyButtonClicked'");
    target.buyButton = Utils.castView(view, R.id.buyButton, "field 'buyButton'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyButtonClicked();
      }
    });
    // The publish-task bar gets a click handler but no field, so this view is reachable only
    // through publishTaskBarView.
    view = Utils.findRequiredView(source, R.id.publishTaskBar, "method 'onPublishTaskBarClicked'");
    publishTaskBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishTaskBarClicked();
      }
    });
    // The watch-video bar has only a handler. onWatchVideoBarClicked decides what a tap does based
    // on VIP state.
    view = Utils.findRequiredView(source, R.id.watchVideoBar, "method 'onWatchVideoBarClicked'");
    watchVideoBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchVideoBarClicked();
      }
    });
    // The invite bar is bound the same way, as a click target with no field.
    view = Utils.findRequiredView(source, R.id.inviteBar, "method 'onInviteBarClicked'");
    inviteBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // target is set to null just below, so a repeat call fails here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.banner = null;
    target.priceTextView = null;
    target.introTextView = null;
    target.videoTipsTv = null;
    target.watchTv = null;
    target.scheduleTv = null;
    target.inviteTv = null;
    target.becomeVipLabelTextView2 = null;
    target.becomeVipLabelTextView3 = null;
    target.buyButton = null;

    // Each listener captures the fragment, so all four are detached here to stop the views keeping
    // it reachable.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    publishTaskBarView.setOnClickListener(null);
    publishTaskBarView = null;
    watchVideoBarView.setOnClickListener(null);
    watchVideoBarView = null;
    inviteBarView.setOnClickListener(null);
    inviteBarView = null;
  }
}
