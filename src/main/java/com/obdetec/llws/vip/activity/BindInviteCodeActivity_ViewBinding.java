/*
 * Connects BindInviteCodeActivity to its layout. The constructor looks up the invite code field
 * and the confirm button in a source view and routes button clicks to onConfirmClick. unbind
 * undoes both, and a second unbind throws.
 */
package com.obdetec.llws.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class BindInviteCodeActivity_ViewBinding implements Unbinder {
    private BindInviteCodeActivity target;

    private View view2131296351;

    @UiThread
    public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target) {
        // With only the activity given, its window's decor view is searched, so the views must
        // already be in that tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindInviteCodeActivity_ViewBinding(final BindInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'inviteCodeEt'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        // The button is kept only so unbind can detach its click listener.
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindInviteCodeActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteCodeEt = null;

        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
