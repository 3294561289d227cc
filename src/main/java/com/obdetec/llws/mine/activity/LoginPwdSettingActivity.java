/*
 * Changes the logged-in user's password. The send-code button requests an SMS code for the user's
 * stored mobile number under the scene "CHANGE_LOGIN_PWD_VERIFY" and starts a 60-second countdown
 * on itself. The commit button runs validateInput first and submits the change only when all four
 * inputs pass. Success shows a toast and closes the screen, while any error shows the server
 * message. Each request shows loading and hides it in both callbacks.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.CountDownUtils;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

public class LoginPwdSettingActivity extends BaseActivity {

    @BindView(R.id.et_confirm_pwd)
    ClearableEditText etConfirmPwd;
    @BindView(R.id.et_new_pwd)
    ClearableEditText etNewPwd;
    @BindView(R.id.et_current_pwd)
    ClearableEditText etCurrentPwd;
    @BindView(R.id.tv_send_verify_code)
    TextView tvSendVerifyCode;
    @BindView(R.id.et_verify_code)
    ClearableEditText etVerifyCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Launches this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginPwdSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_setting;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        adjustStatusBarPadding();
        initBackButton();
        setTitle(R.string.change_login_password);
    }

    @OnClick(R.id.tv_send_verify_code)
    public void onTvSendVerifyCodeClicked() {
        showLoading();
        // Sends to the mobile held by UserManager, with an empty third argument.
        CommonRepository.sendVerifyCode(UserManager.getMobile(), "CHANGE_LOGIN_PWD_VERIFY", "")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject result) {
                        onCodeSent(result);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                        hideLoading();
                    }

                    public void onCodeSent(VoidObject result) {
                        // The countdown uses gray text on the send button.
                        CountDownUtils.startCountDown(LoginPwdSettingActivity.this, tvSendVerifyCode, 60L, Color.GRAY);
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.btn_commit)
    public void onBtnCommitClicked() {
        // Validation runs before the loading indicator, so invalid input never starts a request.
        if (!validateInput()) {
            return;
        }
        String oldPwd = etCurrentPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        showLoading();
        // Arguments go in the order confirmPwd, oldPwd, newPwd, verifyCode; any change must follow
        // AccountApi.changePassword's parameter list.
        AccountApi.changePassword(confirmPwd, oldPwd, newPwd, verifyCode)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject result) {
                        onPasswordChanged(result);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                        hideLoading();
                    }

                    public void onPasswordChanged(VoidObject result) {
                        ToastUtils.showToastRes(R.string.modify_success);
                        // Loading is hidden after finish; the screen is already closing by then.
                        finish();
                        hideLoading();
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false; inputs
     * are not trimmed, so spaces count toward length and equality.
     */
    private boolean validateInput() {
        String oldPwd = etCurrentPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToastRes(R.string.input_current_password);
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToastRes(R.string.input_new_password);
            return false;
        }
        // The accepted range is 8 to 20 characters inclusive; e.g. 7 is rejected while both 8 and
        // 20 pass.
        if (newPwd.length() < 8 || newPwd.length() > 20) {
            ToastUtils.showToastRes(R.string.password_length_error);
            return false;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToastRes(R.string.input_confirm_pwd);
            return false;
        }

        // Comparison is exact and case-sensitive, so Abcdefgh and abcdefgh differ.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showToastRes(R.string.pwd_not_same);
            return false;
        }
        // The SMS code is checked last, after every password rule has passed.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return false;
        }
        return true;
    }
}
