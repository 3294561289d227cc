/*
 * Reusable message dialog with a title, content text and confirm and cancel buttons, inflated from
 * common_dialog and bound through ButterKnife. Each show helper funnels into showDialog, which
 * fills the text views, stores the ButtonCallback and shows the dialog. Confirm and cancel clicks
 * then report to that callback. The same instance can be shown again and again.
 */
package com.obdetec.llws.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetec.llws.R;

public class CommonDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;

    /**
     * Replaced on every showDialog call, including with null, so a later showMessage drops a
     * callback from an earlier call.
     */
    private ButtonCallback callback;

    public CommonDialog(@NonNull Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog, null);
        setContentView(rootView);
        // Binding must follow setContentView so the four view fields are set before any show
        // helper touches them.
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (null != callback) {
            callback.onConfirm(this);
        }
        // Confirm closes the dialog whether or not a callback is set.
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // With a callback set, dismissing is left to the callback
        if (null != callback) {
            callback.onCancel(this);
        } else {
            dismiss();
        }
    }

    public void showMessage(String message) {
        showContent(message, null);
    }

    public void showContent(String content, ButtonCallback callback) {
        showDialog(null, content, null, null, callback);
    }

    public void showTitledContent(String title, String content, ButtonCallback callback) {
        showDialog(title, content, null, null, callback);
    }

    public void showWithButtons(String content, String confirm, String cancel, ButtonCallback callback) {
        showDialog(null, content, confirm, cancel, callback);
    }

    public void showDialog(String title, String content, String confirm, String cancel, ButtonCallback callback) {
        // Empty or null texts leave the view's current text unchanged, whether it came from the
        // layout or from an earlier call on this instance.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmTv.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        this.callback = callback;
        show();
    }

    public void setCallback(ButtonCallback callback) {
        this.callback = callback;
    }

    public interface ButtonCallback {
        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }
}
