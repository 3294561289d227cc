/*
 * Connects VideosFragment's four view fields to views found by id under the given root. It sends
 * clicks on the search icon to onSearchClick through a debouncing listener. unbind clears the
 * fields and removes that listener, and it may run only once.
 */
package com.obdetec.llws.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  private View searchClickView;

  @UiThread
  public VideosFragment_ViewBinding(final VideosFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout, so the fields are never
    // left null after construction.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click handler. The view is kept in searchClickView
    // so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'searchIv' and method 'onSearchClick'");
    target.searchIv = Utils.castView(view, R.id.iv_search, "field 'searchIv'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.searchIv = null;
    target.refreshLayout = null;
    target.viewPager = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
