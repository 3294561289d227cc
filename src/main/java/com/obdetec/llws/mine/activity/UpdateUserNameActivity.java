/*
 * Lets the user change their nickname. init puts the stored nickname in the field and shows how
 * many more changes are allowed. Confirm sends the trimmed name to the account API together with
 * the stored profile values. A failure hides the loading indicator, shows the server's message and
 * keeps the screen open for another try.
 */
package com.obdetec.llws.mine.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserInfoEditedEvent;
import com.obdetec.llws.base.BaseExtActivity;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Nickname edit screen. On success it posts UserInfoEditedEvent so subscribers reload the user, then
 * closes itself.
 */
public class UpdateUserNameActivity extends BaseExtActivity {
  @BindView(R.id.tv_tips) TextView tipsTv;
  @BindView(R.id.et_name) ClearableEditText nameEt;

  @Override public int getLayoutId() {
    return R.layout.activity_update_name;
  }

  @Override public void initViews() {
    setTitle(R.string.update_name);
    initBackButton();
  }

  @Override public void init() {
    nameEt.setText(UserManager.getNickName());
    User user = UserManager.getUser();
    if (null != user) {
      // The tip is filled only when a user is stored; otherwise the layout's own text stays.
      tipsTv.setText(getString(R.string.modify_name_tips, user.countCanUpdateNickName));
    }
  }

  @OnClick(R.id.btn_confirm) public void onBtnConfirmClicked() {
    submitUserName();
  }

  private void submitUserName() {
    // Trimming first means a name of only spaces counts as empty, so it is rejected with a hint
    // before any request is made.
    String name = nameEt.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showToastRes(R.string.hint_input_nick_name);
      return;
    }
    User user = UserManager.getUser();
    showLoading();
    // Re-sends the stored real name, region ids and names and gender with an empty address
    // argument, so the new name is the only value taken from this screen.
    AccountApi.perfectUserInfo(UserManager.getRealName(), user.provinceId, user.cityId,
        user.regionId, user.provinceName, user.cityName, user.areaName, "", name, user.gender)
        .as(bindLifecycle()).subscribe(new BaseRespObserver() {
      @Override public void onSuccess(Object value) {
        handleSuccess((VoidObject) value);
      }

      @Override public void onError(String errorMsg) {
        hideLoading();
        ToastUtils.showToast(errorMsg);
      }

      public void handleSuccess(VoidObject value) {
        hideLoading();
        // Posting from the main thread reaches MAIN-mode subscribers such as UserInfoActivity at
        // once, so their handler runs before this screen finishes.
        EventBus.getDefault().post(new UserInfoEditedEvent());
        finish();
        ToastUtils.showToastRes(R.string.modify_success);
      }
    });
  }
}
