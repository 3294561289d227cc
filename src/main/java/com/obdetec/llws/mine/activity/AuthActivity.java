/*
 * Collects a real name and an ID card number, checks them locally and sends them to
 * AccountApi.authenticate. On success it returns RESULT_OK to the caller, closes, and posts an
 * AuthSuccessEvent for subscribers. init fills the name field from UserManager; on failure the
 * screen stays open and shows the error.
 */
package com.obdetec.llws.mine.activity;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.TextCheckUtil;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.AuthSuccessEvent;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

public class AuthActivity extends BaseActivity {

  @BindView(R.id.et_real_name)
  ClearableEditText realNameEt;
  @BindView(R.id.et_id_card)
  ClearableEditText idCardEt;

  @Override
  public int getLayoutId() {
    return R.layout.activity_auth;
  }

  @Override
  public void initViews() {
    initBackButton();
    setTitle(R.string.auth);
  }

  @Override
  public void init() {
    realNameEt.setText(UserManager.getRealName());
  }

  @OnClick(R.id.btn_confirm)
  public void onConfirmClick() {
    submitAuth();
  }

  /**
   * The checks run in order, and the first failure shows a toast and stops. They are: name not
   * empty; name length from 2 to 20 inclusive, so 1 or 21 characters are rejected;
   * TextCheckUtil.isValidName; ID card not empty. The ID card's content is not checked here.
   */
  private void submitAuth() {
    String realName = realNameEt.getTextString();
    if (TextUtils.isEmpty(realName)) {
      ToastUtils.showToastRes(R.string.input_real_name);
      return;
    }
    if (realName.length() < 2 || realName.length() > 20) {
      ToastUtils.showToastRes(R.string.input_correct_real_name);
      return;
    }
    if (!TextCheckUtil.isValidName(realName)) {
      ToastUtils.showToastRes(R.string.input_correct_real_name);
      return;
    }
    String cardId = idCardEt.getTextString();
    if (TextUtils.isEmpty(cardId)) {
      ToastUtils.showToastRes(R.string.input_id_card);
      return;
    }
    // Shown before the request, and hidden on both success and error.
    showLoading();
    AccountApi.authenticate(realName, cardId)
            .as(bindLifecycle())
            .subscribe(new BaseRespObserver<VoidObject>(){

              @Override
              public void onSuccess(VoidObject voidObject) {
                handleResult(voidObject);
              }

              @Override
              public void onError(String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
              }

              public void handleResult(VoidObject voidObject) {
                hideLoading();
                // The result is set before finish so the caller receives RESULT_OK. The event is
                // posted afterwards.
                setResult(RESULT_OK);
                finish();
                EventBus.getDefault().post(new AuthSuccessEvent());
              }
            });
  }
}
