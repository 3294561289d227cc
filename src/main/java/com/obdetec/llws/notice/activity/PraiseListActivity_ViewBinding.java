/*
 * Sets and clears the recyclerView and refreshLayout fields of a PraiseListActivity using the
 * views with those ids. The one-argument constructor searches the window's decor view, so it must
 * run after the content is set. unbind nulls both fields and the held target, and it is allowed
 * only once.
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

public class PraiseListActivity_ViewBinding implements Unbinder {
    private PraiseListActivity target;

    @UiThread
    public PraiseListActivity_ViewBinding(PraiseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PraiseListActivity_ViewBinding(PraiseListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than being
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
