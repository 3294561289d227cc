/*
 * Butter Knife view binding for ActivityAssistantActivity. It fills the recycler and swipe-refresh
 * fields from a root view and sets them back to null on unbind.
 */
package com.obdetec.llws.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class ActivityAssistantActivity_ViewBinding implements Unbinder {
    private ActivityAssistantActivity target;

    @UiThread
    public ActivityAssistantActivity_ViewBinding(ActivityAssistantActivity target) {
        // When no root view is given, lookups start from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAssistantActivity_ViewBinding(ActivityAssistantActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without these views fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAssistantActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
