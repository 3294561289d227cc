/*
 * Sets and clears the recyclerView and refreshLayout fields of a FanListActivity using the views
 * with those ids. The one-argument constructor searches the window's decor view, so it needs the
 * activity's content to be set already. unbind nulls both fields and the held target, and it may
 * run only once.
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

public class FanListActivity_ViewBinding implements Unbinder {
    private FanListActivity target;

    @UiThread
    public FanListActivity_ViewBinding(FanListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FanListActivity_ViewBinding(FanListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the id is missing or
        // the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FanListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
