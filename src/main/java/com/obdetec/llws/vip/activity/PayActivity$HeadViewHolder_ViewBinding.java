/*
 * Fills the name and price text views of PayActivity.HeadViewHolder from a given view, and clears
 * them again on unbind; unbinding twice throws IllegalStateException.
 */
package com.obdetec.llws.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class PayActivity$HeadViewHolder_ViewBinding implements Unbinder {
    private PayActivity.HeadViewHolder target;

    @UiThread
    public PayActivity$HeadViewHolder_ViewBinding(PayActivity.HeadViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if either id is missing from the source view, so the header
        // layout must contain both.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.nameTv = null;
        target.priceTv = null;
    }
}
