/*
 * Binds PayActivity's recycler view and pay button from the activity's view tree and sends button
 * clicks through a debouncing listener to onPayClick. unbind clears the field, removes the
 * listener and marks the binding as cleared.
 */
package com.obdetec.llws.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View view2131296367;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Searches the activity window's decor view, the root of its whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
        // The button reference is kept only so unbind can remove its click listener.
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching a
        // cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }
}
