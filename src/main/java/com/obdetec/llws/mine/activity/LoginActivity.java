/*
 * Drives the password login screen, with an extra captcha step that switches on only after the
 * server asks for it. login validates the mobile number and password, and once imageCodeRequired
 * is set it also demands an SMS code. An ApiError with code 202031 reveals the image-code and SMS
 * rows and loads a captcha image. Each captcha load stores captchaKey, which requestVerifyCode
 * sends with the typed image code. A failed SMS request loads a new captcha. A successful login
 * posts LoginSuccessEvent and closes the screen.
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
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.LoginSuccessEvent;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    ClearableEditText mobileNumberEt;

    @BindView(R.id.et_pwd)
    ClearableEditText pwdEt;

    @BindView(R.id.iv_image_code)
    ImageButton imageCodeIv;

    @BindView(R.id.et_image_code)
    ClearableEditText imageCodeEt;

    @BindView(R.id.view_image_code)
    View imageCodeView;

    @BindView(R.id.et_verify_code)
    ClearableEditText verifyCodeEt;

    @BindView(R.id.tv_get)
    TextView getTv;

    @BindView(R.id.view_verify_code)
    View verifyCodeView;

    /**
     * False until a login attempt fails with code 202031, and never reset while this activity
     * lives.
     */
    private boolean imageCodeRequired;

    /**
     * Null until the first captcha load succeeds; each reload replaces it with the key for the
     * image on screen.
     */
    private String captchaKey;

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        DarkStatusBarHelper.setFullScreen(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_image_code)
    public void onImageCodeClick() {
        loadImageCode();
    }

    @OnClick(R.id.tv_get)
    public void onGetClick() {
        // Only the mobile number is checked here; the image code is checked inside
        // requestVerifyCode.
        if (TextUtils.isEmpty(mobileNumberEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return;
        }
        requestVerifyCode();
    }

    @OnClick(R.id.tv_register)
    public void onRegisterClick() {
        // The form is cleared right after the register screen starts, so coming back shows empty
        // fields.
        Navigator.startActivity(this, RegisterActivity.class);
        mobileNumberEt.clear();
        pwdEt.clear();
        imageCodeEt.clear();
        verifyCodeEt.clear();
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetPwdClick() {
        Navigator.startActivity(this, ForgetPwdActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        login();
    }

    private void loadImageCode() {
        // The loading indicator is hidden in both callbacks; on failure the old image stays and no
        // message is shown.
        showLoading();
        CommonRepository.getImageCode()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<ImageCodeResp>() {
                    @Override
                    public void onSuccess(ImageCodeResp result) {
                        onImageCodeLoaded(result);
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                    }

                    public void onImageCodeLoaded(ImageCodeResp result) {
                        // The captcha arrives as a Base64 image; when decoding returns null the
                        // previous image remains, yet the new key is still stored below.
                        Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(result.captcha);
                        if (bitmap != null) {
                            imageCodeIv.setImageBitmap(bitmap);
                        }
                        captchaKey = result.captchaKey;
                        hideLoading();
                    }
                });
    }

    private void requestVerifyCode() {
        // The image code is read without trimming, so spaces count as input.
        String imageCode = imageCodeEt.getText().toString();
        if (TextUtils.isEmpty(imageCode)) {
            ToastUtils.showToastRes(R.string.input_image_verify_code);
            return;
        }
        showLoading();
        // Sends the scene "LOGIN" together with captchaKey, which is null if no captcha has loaded
        // yet.
        CommonRepository.sendVerifyCodeWithCaptcha(mobileNumberEt.getTextString(), "LOGIN", imageCode, captchaKey)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject result) {
                        onVerifyCodeSent(result);
                    }

                    public void onVerifyCodeSent(VoidObject result) {
                        // Starts a 60-second countdown on the get button, with white text.
                        CountDownUtils.startCountDown(LoginActivity.this, getTv, 60L, Color.WHITE);
                        hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                        // Loads a new captcha and key to replace the pair just submitted.
                        loadImageCode();
                    }
                });
    }

    private void login() {
        // Mobile and password are trimmed, unlike the untrimmed number read in onGetClick.
        String mobileNumber = mobileNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return;
        }
        String pwd = pwdEt.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastRes(R.string.input_pwd);
            return;
        }

        // The SMS code is sent with every login, even when it is empty and not yet required.
        String verifyCode = verifyCodeEt.getTextString();
        if (imageCodeRequired && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return;
        }
        showLoading();

        AccountApi.login(mobileNumber, pwd, verifyCode)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<User>() {
                    @Override
                    public void onSuccess(User result) {
                        onLoginSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server errors show their own message; any other failure shows the
                        // throwable's message.
                        if (e instanceof ApiError) {
                            ApiError apiError = (ApiError) e;
                            // this error code asks for image and SMS verification on the next attempt
                            if (apiError.getCode() == 202031) {
                                verifyCodeView.setVisibility(View.VISIBLE);
                                imageCodeView.setVisibility(View.VISIBLE);
                                loadImageCode();
                                // Set last, so the next login click enforces a non-empty SMS code.
                                imageCodeRequired = true;
                            }
                            ToastUtils.showToast(apiError.getMsg());
                        } else {
                            ToastUtils.showToast(e.getMessage());
                        }
                        // Loading is hidden on every error path, whether or not the captcha rows
                        // were revealed.
                        hideLoading();
                    }

                    public void onLoginSuccess(User result) {
                        hideLoading();
                        // Listeners for LoginSuccessEvent are notified before this screen closes.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        finish();
                    }
                });
    }
}
