/*
 * Runs phone-number sign-up in three stages. On start it fetches an image captcha and a flag that
 * says whether an invite code is required. The typed captcha text and that image's key are then
 * sent to request an SMS code. Every field is checked before the registration request is sent. Two
 * fields carry state between these requests: captchaKey, replaced by each captcha load and sent
 * with the SMS request, and inviteCodeRequired, set by the flag load and read by validateInput.
 * Each request calls showLoading, and each of its success and error paths hides the indicator
 * again.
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
import com.dalretec.modellib.data.model.InviteCodeSwitch;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    ClearableEditText mobileNumberEt;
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
    @BindView(R.id.et_pwd)
    ClearableEditText pwdEt;
    @BindView(R.id.et_confirm_pwd)
    ClearableEditText confirmPwdEt;
    @BindView(R.id.et_invite_code)
    ClearableEditText inviteCodeEt;

    /**
     * Stays false until the invite switch load returns a value of 1. If that load fails it stays
     * false, and validateInput then skips the invite code check.
     */
    private boolean inviteCodeRequired;
    /**
     * Key of the most recently loaded captcha image, sent alongside the typed captcha text in
     * requestVerifyCode. It is null until the first captcha load succeeds.
     */
    private String captchaKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        DarkStatusBarHelper.setFullScreen(this);
        adjustStatusBarPadding();
    }

    @Override
    public void init() {
        // Both requests start at once and each calls showLoading; their callbacks hide it in
        // whichever order the responses arrive.
        loadImageCode();
        loadInviteCodeSwitch();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_image_code)
    public void onImageCodeClick() {
        // Tapping the captcha image fetches a new image and a new key together.
        loadImageCode();
    }

    @OnClick(R.id.tv_get)
    public void onGetClick() {
        String mobileNumber = mobileNumberEt.getTextString();
        // Only emptiness is checked before an SMS is requested; the 11-character length check runs
        // only at submit time.
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return;
        }
        requestVerifyCode();
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick() {
        submitRegister();
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    /**
     * onError only hides loading, so the previous image and captchaKey stay in place.
     */
    private void loadImageCode() {
        showLoading();
        CommonRepository.getImageCode()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<ImageCodeResp>() {
                    @Override
                    public void onSuccess(ImageCodeResp imageCode) {
                        showImageCode(imageCode);
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                    }

                    public void showImageCode(ImageCodeResp imageCode) {
                        // If decoding yields null, the button keeps its previous bitmap; the key
                        // is still replaced on the next lines.
                        Bitmap originBitmap = BitmapUtils.decodeBase64Bitmap(imageCode.captcha);
                        if (originBitmap != null) {
                            imageCodeIv.setImageBitmap(originBitmap);
                        }
                        captchaKey = imageCode.captchaKey;
                        hideLoading();
                    }
                });
    }

    private void requestVerifyCode() {
        String imageCode = imageCodeEt.getText().toString();
        if (TextUtils.isEmpty(imageCode)) {
            ToastUtils.showToastRes(R.string.input_image_verify_code);
            return;
        }
        showLoading();
        // Sends the phone number, the purpose value REGISTER_VERIFY, the typed captcha, and the
        // key of the image that captcha was read from.
        CommonRepository.sendVerifyCodeWithCaptcha(mobileNumberEt.getTextString(),
                "REGISTER_VERIFY", imageCode, captchaKey)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject voidObject) {
                        onCodeSent(voidObject);
                    }

                    public void onCodeSent(VoidObject voidObject) {
                        // Starts the countdown on the Get label with a length of 60; how the label
                        // changes while it runs is handled inside CountDownUtils.
                        CountDownUtils.startCountDown(RegisterActivity.this, getTv, 60L, Color.WHITE);
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        // Any send failure shows the returned message and loads a fresh captcha
                        // and key, so the next attempt is made against a new image.
                        hideLoading();
                        ToastUtils.showToast(error);
                        loadImageCode();
                    }
                });
    }

    private void submitRegister() {
        // When a check fails, nothing is sent and no loading is shown, because validateInput has
        // already shown the toast.
        if (!validateInput()) return;
        showLoading();
        // The invite code is always sent as typed, even when it is empty and not required.
        AccountApi.register(mobileNumberEt.getTextString(),
                pwdEt.getTextString(),
                verifyCodeEt.getTextString(),
                inviteCodeEt.getTextString())
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject voidObject) {
                        onRegisterSuccess(voidObject);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }

                    public void onRegisterSuccess(VoidObject voidObject) {
                        // Loading is hidden before finish(), and the success toast is requested
                        // after the activity has been asked to close.
                        hideLoading();
                        finish();
                        ToastUtils.showToastRes(R.string.register_success);
                    }
                });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each tap shows only one
     * toast. For example, an empty mobile field together with a mismatched confirm password
     * reports only the mobile field.
     */
    private boolean validateInput() {
        String mobileNumber = mobileNumberEt.getTextString();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return false;
        }
        // Only the length is checked. An 11-character entry such as "1234567890a" passes, while a
        // 10-digit entry fails.
        if (mobileNumber.length() != 11) {
            ToastUtils.showToastRes(R.string.input_correct_mobile);
            return false;
        }
        if (TextUtils.isEmpty(verifyCodeEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return false;
        }
        String password = pwdEt.getTextString();
        // Empty input is rejected here before isValidPassword is called.
        if (TextUtils.isEmpty(password) || !TextCheckUtil.isValidPassword(password)) {
            ToastUtils.showToastRes(R.string.input_correct_pwd);
            return false;
        }
        String passwordAgain = confirmPwdEt.getTextString();
        if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.showToastRes(R.string.input_confirm_pwd);
            return false;
        }
        // String.equals is exact, so the confirm field must match the password character for
        // character, case included.
        if (!passwordAgain.equals(pwdEt.getTextString())) {
            ToastUtils.showToastRes(R.string.pwd_not_match);
            return false;
        }
        // When the invite code is not required, its field is not validated at all.
        if (inviteCodeRequired) {
            String inviteCode = inviteCodeEt.getTextString();
            if (TextUtils.isEmpty(inviteCode) || TextCheckUtil.isInvalidInviteCode(inviteCode)) {
                ToastUtils.showToastRes(R.string.input_invite_code);
                return false;
            }
        }
        return true;
    }

    private void loadInviteCodeSwitch() {
        showLoading();
        CommonRepository.inviteCodeSwitch()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<InviteCodeSwitch>() {
                    @Override
                    public void onSuccess(InviteCodeSwitch inviteCodeSwitch) {
                        onInviteCodeSwitchLoaded(inviteCodeSwitch);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }

                    public void onInviteCodeSwitchLoaded(InviteCodeSwitch inviteCodeSwitch) {
                        hideLoading();
                        // Only a value of 1 turns the requirement on; 0 or any other value leaves
                        // it off.
                        inviteCodeRequired = inviteCodeSwitch.value == 1;
                    }
                });
    }
}
