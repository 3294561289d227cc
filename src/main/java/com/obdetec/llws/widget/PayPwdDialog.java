/*
 * Password-entry dialog that inflates dialog_input_password and sizes its window to four fifths of
 * the screen width. On confirm it hands the trimmed text to an optional PasswordListener and then
 * closes. Empty input keeps the dialog open and shows a toast instead, and cancel just dismisses.
 */
package com.obdetec.llws.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingan.baselibs.utils.ScreenUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;

public class PayPwdDialog extends Dialog {

    @BindView(R.id.et_password)
    ClearableEditText mInputPwdEt;
    /**
     * Kept for inflating the layout and reading the screen width in initView.
     */
    private Context context;

    private PasswordListener listener;

    public PayPwdDialog(Activity activity, @Nullable PasswordListener listener) {
        this(activity, 0, listener);
    }

    public PayPwdDialog(@NonNull Context context, int themeResId, @Nullable PasswordListener listener) {
        super(context, themeResId);
        this.context = context;

        this.listener = listener;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        setContentView(v);
        WindowManager.LayoutParams m = getWindow().getAttributes();
        // A width of 1080 gives 1080 * 4 / 5 = 864 pixels. Integer math truncates, so a width of
        // 1081 also gives 864.
        m.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(m);
        // Binding runs last, after setContentView, so mInputPwdEt is set by the end of the
        // constructor.
        ButterKnife.bind(this, v);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        String pwd = mInputPwdEt.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty and never reaches the
        // listener.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastRes(R.string.input_pay_pwd);
            return;
        }
        if (listener != null) {
            listener.onPasswordEntered(pwd);
        }
        dismiss();
    }

    public interface PasswordListener {
        void onPasswordEntered(String pwd);
    }
}
