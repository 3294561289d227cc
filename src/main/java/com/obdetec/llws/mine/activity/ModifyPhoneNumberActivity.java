/*
 * Screen for moving the account to a new phone number. init shows the current number, masked when
 * it has 11 characters. Tapping the send-code view asks the server to text a code to the typed new
 * number. The commit button checks the password, number and code fields locally, then sends all
 * three to AccountApi.changePhone and closes the screen on success. Each request shows a loading
 * indicator that both its success and error callbacks hide.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.CountDownUtils;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

public class ModifyPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.tv_old_number)
    TextView tvOldNumber;
    @BindView(R.id.et_login_pwd)
    ClearableEditText etLoginPwd;
    @BindView(R.id.et_new_number)
    ClearableEditText etNewNumber;
    @BindView(R.id.et_verify_code)
    ClearableEditText etVerifyCode;
    @BindView(R.id.tv_send_verify_code)
    TextView tvSendVerifyCode;

    /**
     * Set in init from UserManager; it stays null when UserManager has no user.
     */
    private User user;

    /**
     * Launches this screen from the given activity with a plain explicit intent that carries no
     * extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(
                new Intent(activity, ModifyPhoneNumberActivity.class)
        );
    }

    @Override
    public void initViews() {
        adjustStatusBarPadding();
        initBackButton();
        setTitle(R.string.change_phone);
    }

    @Override
    public void init() {
        user = UserManager.getUser();
        // Without a user, the old-number label keeps whatever text the layout gives it.
        if (user == null) return;
        String mobile = user.phone;
        // Only an 11-character number is masked, keeping the first three and last four characters:
        // 13812345678 becomes 138****5678. A number of any other length is shown unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            mobile = String.format("%s****%s", mobile.substring(0, 3), mobile.substring(7));
        }
        tvOldNumber.setText(getString(R.string.format_now_bind_phone, mobile));
    }

    @OnClick(R.id.tv_send_verify_code)
    public void onSendVerifyCodeClicked() {
        String newNumber = etNewNumber.getText().toString();
        // The code goes to the new number, so that number must be typed first. The 11-character
        // rule is enforced only at commit.
        if (TextUtils.isEmpty(newNumber)) {
            ToastUtils.showToastRes(R.string.input_new_number_please);
            return;
        }
        showLoading();
        // CHANGE_PHONE_VERIFY tags the purpose of the code, and the third argument is left empty.
        CommonRepository.sendVerifyCode(newNumber, "CHANGE_PHONE_VERIFY", "")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject data) {
                        // Only a successful send starts CountDownUtils' countdown on the send-code
                        // view, with 60 and gray as its arguments. After an error the view is left
                        // untouched, so the user can tap again.
                        CountDownUtils.startCountDown(ModifyPhoneNumberActivity.this, tvSendVerifyCode, 60L, Color.GRAY);
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.btn_commit)
    public void onBtnCommitClicked() {
        String pwd = etLoginPwd.getText().toString();
        String newNumber = etNewNumber.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        // Checks run in field order and stop at the first failure. For example, a filled password
        // with the 10-character number 1381234567 shows only the correct-mobile toast and sends
        // nothing. Length is the only format check, so 11 letters would pass.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastRes(R.string.input_login_password);
            return;
        }
        if (TextUtils.isEmpty(newNumber)) {
            ToastUtils.showToastRes(R.string.input_new_number_please);
            return;
        }
        if (newNumber.length() != 11) {
            ToastUtils.showToastRes(R.string.input_correct_mobile);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return;
        }

        showLoading();
        AccountApi.changePhone(newNumber, pwd, verifyCode)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {

                    @Override
                    public void onSuccess(VoidObject data) {
                        ToastUtils.showToastRes(R.string.modify_success);
                        finish();
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_number;
    }

    private String maskMiddle(String originStr) {
        try {
            if (originStr.length() > 3) {
                StringBuilder stringBuilder = new StringBuilder(originStr);
                StringBuilder mask = new StringBuilder();
                for (int i = 1; i < stringBuilder.length() - 2; i++) {
                    mask.append("*");
                }
                stringBuilder.replace(1, stringBuilder.length() - 2, mask.toString());
                return stringBuilder.toString();
            }
            return originStr;
        } catch (Exception e) {
            XLog.e(e.getMessage());
            return originStr;
        }
    }
}
