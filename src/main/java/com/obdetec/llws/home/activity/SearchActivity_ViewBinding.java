/*
 * Wires SearchActivity to its layout. It looks up the keyword field, the list and the tips view in
 * the given root view, and routes clicks on the back and search views to onBackClick and
 * onSearchClick through DebouncingOnClickListener. unbind reverses this: it nulls the activity
 * fields and removes both click listeners. A second unbind throws IllegalStateException.
 */
package com.obdetec.llws.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backView;
  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEt'", ClearableEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tipsView = Utils.findRequiredView(source, R.id.view_tips, "field 'tipsView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The clicked views are kept only so unbind can remove their listeners.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // target is cleared first, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.keywordEt = null;
    target.recyclerView = null;
    target.tipsView = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
