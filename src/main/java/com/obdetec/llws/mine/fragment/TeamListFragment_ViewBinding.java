/*
 * Butter Knife view binding that fills TeamListFragment's teamRecyclerView from a root view and
 * clears it again on unbind.
 */
package com.obdetec.llws.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class TeamListFragment_ViewBinding implements Unbinder {
    private TeamListFragment target;

    @UiThread
    public TeamListFragment_ViewBinding(TeamListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.teamRecyclerView, "field 'teamRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamListFragment target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamRecyclerView = null;
    }
}
