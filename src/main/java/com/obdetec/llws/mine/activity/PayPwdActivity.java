/*
 * Screen for setting the payment password. Tapping the get view requests a verification code for
 * the stored account mobile and, on success, starts a countdown on that view. Tapping confirm
 * validates the password, its confirmation and the code locally, then submits them through
 * AccountApi.setPayPassword and closes the screen on success. Only the submit request shows a
 * loading indicator.
 */
package com.obdetec.llws.mine.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.CountDownUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

/**
 * 支付密码
 */
public class PayPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    ClearableEditText pwdEt;
    @BindView(R.id.et_confirm_pwd)
    ClearableEditText confirmPwdEt;
    @BindView(R.id.et_verify_code)
    ClearableEditText verifyCodeEt;
    @BindView(R.id.tv_get)
    TextView getTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.set_pay_pwd);
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.tv_get)
    public void onGetClick() {
        // No verify token is available here, so an empty one is sent.
        requestVerifyCode("");
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        submitPayPwd();
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode(String verifyToken) {
        // The code goes to UserManager's mobile rather than a typed number, tagged
        // CHANGE_PAY_PWD_VERIFY. Errors are shown as toasts and leave the get view unchanged.
        CommonRepository.sendVerifyCode(UserManager.getMobile(), "CHANGE_PAY_PWD_VERIFY", verifyToken)
                .as(bindLifecycle()).subscribe(new BaseRespObserver<VoidObject>() {
            @Override
            public void onSuccess(VoidObject data) {
                CountDownUtils.startCountDown(PayPwdActivity.this, getTv, 60L, ContextCompat.getColor(PayPwdActivity.this, R.color.gray_999999));
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }


    /**
     * 设置支付密码
     */
    private void submitPayPwd() {
        String pwd = pwdEt.getTextString();
        // The password must be exactly 6 characters, so 12345 and 1234567 both fail here. Length
        // is the only format rule checked.
        if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtils.showToastRes(R.string.input_right_pay_pwd);
            return;
        }
        String confirmPwd = confirmPwdEt.getTextString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToastRes(R.string.input_confirm_pwd);
            return;
        }
        // The match is tested only after both fields are non-empty, so an empty confirmation gets
        // its own message.
        if (!pwd.equals(confirmPwd)) {
            ToastUtils.showToastRes(R.string.pwd_not_match);
            return;
        }
        String verifyCode = verifyCodeEt.getTextString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return;
        }

        showLoading();
        // Sends code, password and confirmation in that order. In both callbacks the loading
        // indicator is hidden before the toast appears.
        AccountApi.setPayPassword(verifyCode, pwd, confirmPwd)
                .as(bindLifecycle()).subscribe(new BaseRespObserver<VoidObject>() {
            @Override
            public void onSuccess(VoidObject data) {
                hideLoading();
                ToastUtils.showToastRes(R.string.set_success);
                finish();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showToast(error);
            }
        });
    }
}
