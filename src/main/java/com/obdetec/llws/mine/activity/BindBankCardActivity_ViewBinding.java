/*
 * Wires BindBankCardActivity's four view fields and its two click handlers to the layout, and
 * undoes that wiring on unbind. The bank-name view is both a bound field and a click source, so
 * one lookup serves both and its reference is kept for unbind. The confirm button is kept only so
 * its listener can be removed later.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
    private BindBankCardActivity target;

    private View bankNameView;
    private View confirmView;

    @UiThread
    public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
        // Without an explicit source view, all lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.bankCardOwnerTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_owner, "field 'bankCardOwnerTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'bankNameTv' and method 'onBankNameClick'");
        target.bankNameTv = Utils.castView(view, R.id.tv_bank_name, "field 'bankNameTv'", TextView.class);
        bankNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBankNameClick();
            }
        });
        target.bankCardNumberEt = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'bankCardNumberEt'", ClearableEditText.class);
        target.payPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'payPwdEt'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        confirmView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, which keeps a double tap
        // on confirm from starting two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBankCardActivity target = this.target;
        // A second unbind call fails fast instead of touching references that are already null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.bankCardOwnerTv = null;
        target.bankNameTv = null;
        target.bankCardNumberEt = null;
        target.payPwdEt = null;

        // The listeners hold the target activity, so detaching them and dropping the views lets
        // the activity be released.
        bankNameView.setOnClickListener(null);
        bankNameView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
