/*
 * Binds AssetLzFragment's refresh layout, list, withdraw button and three amount text views from a
 * source view. It also attaches debounced click listeners that call the fragment's withdraw and
 * transfer handlers. unbind() clears all six fields and both listeners, and a second call on the
 * same instance throws.
 */
package com.obdetec.llws.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class AssetLzFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. A null value means unbind() has already run.
     */
    private AssetLzFragment target;

    private View withdrawView;

    private View transferView;

    @UiThread
    public AssetLzFragment_ViewBinding(final AssetLzFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The withdraw button serves as both a field and a click source, so it is found once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'withdrawBtn' and method 'onWithdrawClick'");
        target.withdrawBtn = Utils.castView(view, R.id.btn_withdraw, "field 'withdrawBtn'", Button.class);
        withdrawView = view;
        // The debounced listener keeps a rapid double tap from starting the withdraw screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });
        // These three text views show the held asset's balance, pending and shop-balance amounts.
        target.lzTv = Utils.findRequiredViewAsType(source, R.id.tv_lz_balance, "field 'lzTv'", TextView.class);
        target.pendingTv = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'pendingTv'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee_balance, "field 'feeTv'", TextView.class);
        // The transfer button is kept only here and not on the fragment, so unbind() can still
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onTransferClick'");
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetLzFragment target = this.target;
        // The target is cleared on the next line, so a repeated unbind() throws here rather than
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.withdrawBtn = null;
        target.lzTv = null;
        target.pendingTv = null;
        target.feeTv = null;

        // Removing the listeners drops the buttons' references to the fragment through the
        // anonymous click classes.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        transferView.setOnClickListener(null);
        transferView = null;
    }
}
