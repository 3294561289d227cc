/*
 * Binds the withdraw screen's views and two click handlers to a Withdraw2BankActivity, and undoes
 * that binding. The constructor finds each view by id under a source view, stores it in the
 * activity's fields and attaches debounced click listeners to the add-bank text and the withdraw
 * button. unbind() reverses these steps. The two clickable views are also kept in this object's
 * own fields so unbind() can detach their listeners after the activity's fields are cleared. A
 * second unbind() on the same instance throws.
 */
package com.obdetec.llws.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class Withdraw2BankActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that is how a repeated unbind() is
     * detected.
     */
    private Withdraw2BankActivity target;

    private View addBankView;

    private View withdrawView;

    @UiThread
    public Withdraw2BankActivity_ViewBinding(Withdraw2BankActivity target) {
        // Searches from the window's decor view, so every id below must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Withdraw2BankActivity_ViewBinding(final Withdraw2BankActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is missing. This
        // view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'addBankTv' and method 'onAddBankClick'");
        target.addBankTv = Utils.castView(view, R.id.tv_add_bank, "field 'addBankTv'", TextView.class);
        addBankView = view;
        // The debounced listener stops a rapid double tap from running onAddBankClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBankClick();
            }
        });
        target.bankView = Utils.findRequiredView(source, R.id.view_bank, "field 'bankView'");
        target.bankIconIv = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'bankIconIv'", ImageView.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankNameTv'", TextView.class);
        target.bankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'bankCardNumberTv'", TextView.class);
        target.amountEt = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEt'", ClearableEditText.class);
        target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_amount, "field 'balanceAmountTv'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'feeTv'", TextView.class);
        target.welfareMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_welfare_money, "field 'welfareMoneyTv'", TextView.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", ClearableEditText.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
        // The withdraw button has no field on the activity. Only this binding holds it, so
        // unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithdrawClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Withdraw2BankActivity target = this.target;
        // The target is cleared on the next line, so a repeated unbind() ends here with an
        // exception instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addBankTv = null;
        target.bankView = null;
        target.bankIconIv = null;
        target.bankNameTv = null;
        target.bankCardNumberTv = null;
        target.amountEt = null;
        target.balanceAmountTv = null;
        target.feeTv = null;
        target.welfareMoneyTv = null;
        target.pwdEt = null;
        target.tipsTv = null;

        // Removing the listeners drops the references the views hold to the activity through the
        // anonymous click classes.
        addBankView.setOnClickListener(null);
        addBankView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
