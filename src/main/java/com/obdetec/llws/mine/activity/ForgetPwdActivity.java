/*
 * Resets a forgotten password in three steps that depend on each other. An image captcha is
 * fetched first and its captchaKey is kept. Requesting an SMS code sends the typed captcha with
 * that key, and a failed SMS request fetches a new captcha. The confirm button checks the phone,
 * the SMS code and the new password pair, then sends phone, password and SMS code to the reset
 * endpoint; success shows a toast and closes the screen.
 */
package com.obdetec.llws.mine.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.BitmapUtils;
import com.pingan.baselibs.utils.CountDownUtils;
import com.pingan.baselibs.utils.DarkStatusBarHelper;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.TextCheckUtil;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

/**
 * Description:找回密码
 */

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    ClearableEditText mobileNumberEt;
    @BindView(R.id.view_image_code)
    View imageCodeView;
    @BindView(R.id.et_image_code)
    ClearableEditText imageCodeEt;
    @BindView(R.id.iv_image_code)
    ImageButton imageCodeIv;
    @BindView(R.id.et_verify_code)
    ClearableEditText verifyCodeEt;
    @BindView(R.id.tv_get)
    TextView getTv;
    @BindView(R.id.et_pwd)
    ClearableEditText pwdEt;
    @BindView(R.id.et_confirm_pwd)
    ClearableEditText confirmPwdEt;

    /**
     * Replaced on each successful image load; sendVerifyCode sends it together with the typed
     * captcha text.
     */
    private String captchaKey;

    /**
     * The screen uses its own close button, handled by onBackClick, instead of the base title bar.
     */
    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        DarkStatusBarHelper.setFullScreen(this);
        adjustStatusBarPadding();
    }

    @Override
    public void init() {
        loadImageCode();
    }

    @OnClick(R.id.ib_close)
    public void onBackClick() {
        finish();
    }

    /**
     * Tapping the image fetches a new captcha and key.
     */
    @OnClick(R.id.iv_image_code)
    public void onImageCodeClick() {
        loadImageCode();
    }

    /**
     * Only an empty phone is rejected before sending; the 11-character check runs only on confirm.
     */
    @OnClick(R.id.tv_get)
    public void onGetClick() {
        String mobileNumber = mobileNumberEt.getTextString();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return;
        }

        sendVerifyCode();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        submitReset();
    }


    private void loadImageCode() {
        showLoading();
        CommonRepository.getImageCode()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<ImageCodeResp>() {
                    @Override
                    public void onSuccess(ImageCodeResp payload) {
                        onImageCodeLoaded(payload);
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the old image and key stay in place.
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    public void onImageCodeLoaded(ImageCodeResp payload) {
                        // A null bitmap leaves the previous image shown, yet the key below is
                        // still replaced.
                        Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(payload.captcha);
                        if (bitmap != null) {
                            imageCodeIv.setImageBitmap(bitmap);
                        }
                        captchaKey = payload.captchaKey;
                        hideLoading();
                    }
                });
    }

    private void sendVerifyCode() {
        String imageCode = imageCodeEt.getText().toString();
        if (TextUtils.isEmpty(imageCode)) {
            ToastUtils.showToastRes(R.string.input_image_verify_code);
            return;
        }

        String mobileNumber = mobileNumberEt.getTextString();

        showLoading();
        // The captcha text and captchaKey sent here must come from the same image load for the
        // pair to match.
        CommonRepository.sendVerifyCodeWithCaptcha(mobileNumber,
                "FORGOT_PWD_VERIFY", imageCode, captchaKey)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject payload) {
                        onVerifyCodeSent(payload);
                    }

                    public void onVerifyCodeSent(VoidObject payload) {
                        // The get label runs a countdown from 60 once the code is sent.
                        CountDownUtils.startCountDown(ForgetPwdActivity.this,
                                getTv, 60L, Color.WHITE);
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                        // A failed send loads a fresh captcha and key, so the next attempt needs
                        // the new image typed in.
                        loadImageCode();
                    }
                });
    }

    /**
     * The captcha is not needed here; the reset request carries only the phone, the new password
     * and the SMS code.
     */
    private void submitReset() {
        if (!validateInput()) {
            return;
        }

        String mobileNumber = mobileNumberEt.getTextString();
        String pwd = pwdEt.getTextString();
        String verifyCode = verifyCodeEt.getTextString();

        showLoading();
        AccountApi.forgetPassword(mobileNumber, pwd, verifyCode)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject payload) {
                        onResetSuccess(payload);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }

                    public void onResetSuccess(VoidObject payload) {
                        hideLoading();
                        ToastUtils.showToastRes(R.string.find_pwd_success);
                        finish();
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with one toast each: phone empty,
     * phone not 11 characters, SMS code empty, password empty or rejected by
     * TextCheckUtil.isValidPassword, confirmation empty, confirmation different.
     */
    private boolean validateInput() {
        String mobileNumber = mobileNumberEt.getTextString();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return false;
        }
        // Only the length is checked: a 10-character entry fails, and an 11-character one passes
        // whatever its characters.
        if (mobileNumber.length() != 11) {
            ToastUtils.showToastRes(R.string.input_correct_mobile);
            return false;
        }

        String verifyCode = verifyCodeEt.getTextString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return false;
        }

        String pwd = pwdEt.getTextString();
        if (TextUtils.isEmpty(pwd)
                || !TextCheckUtil.isValidPassword(pwd)) {
            ToastUtils.showToastRes(R.string.input_correct_pwd);
            return false;
        }
        String confirmPwd = confirmPwdEt.getTextString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToastRes(R.string.input_confirm_pwd);
            return false;
        }
        // Compared with a fresh read of the password field, which is the same value checked above.
        if (!confirmPwd.equals(pwdEt.getTextString())) {
            ToastUtils.showToastRes(R.string.pwd_not_match);
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
