/*
 * Binds FollowListActivity's recycler view and refresh layout from the layout and nulls both on
 * unbind. The list's click handling is set up in the activity itself, so there are no listeners to
 * detach here.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class FollowListActivity_ViewBinding implements Unbinder {
    private FollowListActivity target;

    @UiThread
    public FollowListActivity_ViewBinding(FollowListActivity target) {
        // Lookups use the window's decor view as their root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowListActivity_ViewBinding(FollowListActivity target, View source) {
        this.target = target;

        // Both views are required, so a layout without either id fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowListActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
