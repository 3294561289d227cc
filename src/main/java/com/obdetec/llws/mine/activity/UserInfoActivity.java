/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, real-name status, and
 * region with street address. init copies the stored user into the views and into the gender and
 * region fields. It runs again each time a UserInfoEditedEvent arrives, and a fresh user query
 * follows. Gender, region and avatar edits go to the account API and post that event on success.
 * Avatar picking and identity checks return through onActivityResult, matched by request code.
 * updateGender and updateAddress both send the shared region and gender fields, so each request
 * carries the latest value of the other.
 */
package com.obdetec.llws.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.utils.KeyboardUtils;
import com.pingan.baselibs.utils.ImageLoader;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserInfoEditedEvent;
import com.obdetec.llws.video.videoeditor.common.ActionSheetDialog;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.AreaPickerData;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {
  /**
   * onActivityResult matches these codes only when the result is RESULT_OK; a cancelled pick or
   * check does nothing.
   */
  private static final int REQUEST_CODE_AUTH = 100;
  private static final int REQUEST_CODE_PICK_AVATAR = 101;
  @BindView(R.id.iv_head) RoundedImageView ivHead;
  @BindView(R.id.tv_nickname) TextView tvNickname;
  @BindView(R.id.tv_name_tips) TextView tvNameTips;
  @BindView(R.id.tv_liulian_id) TextView tvLiulianId;
  @BindView(R.id.tv_gender) TextView tvGender;
  @BindView(R.id.tv_real_name) TextView tvRealName;
  @BindView(R.id.tv_area) TextView tvArea;
  @BindView(R.id.et_address) EditText etAddress;

  /**
   * 1 means male and 2 female; any other value shows the "select" text. updateGender and
   * updateAddress both send it.
   */
  private int gender;
  private User user;

  /**
   * Region taken from the stored user or from the picker. Ids stay 0 and names null until one is
   * set, and both update calls send whatever is here.
   */
  private String areaText;
  private int provinceId;
  private String provinceName;
  private int cityId;
  private String cityName;
  private int areaId;
  private String areaName;
  /**
   * The picker is built on the first successful area load and then reused; its data is kept in
   * areaPickerData.
   */
  private OptionsPickerView areaPickerView;
  private AreaPickerData areaPickerData;

  public static void start(Context context) {
    Intent intent = new Intent(context, UserInfoActivity.class);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override public void initViews() {
    initBackButton();
    setTitle(R.string.user_info);
    adjustStatusBarPadding();
    // Paired with unregister in onDestroy. It receives each UserInfoEditedEvent posted here and by
    // UpdateUserNameActivity.
    EventBus.getDefault().register(this);
  }

  /**
   * Called again on every UserInfoEditedEvent. With no stored user, the views keep their current
   * state.
   */
  @Override public void init() {
    user = UserManager.getUser();
    if (null == user) {
      return;
    }
    ImageLoader.loadWithPlaceholder(user.headImgUrl, R.mipmap.ic_default_avatar, ivHead);
    tvNickname.setText(user.nickName);
    // When the name can't be changed, the arrow and tips are removed. The tips text is still set
    // below but stays hidden.
    if (!UserManager.canModifyName()) {
      tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      tvNameTips.setVisibility(View.GONE);
    }
    if (!user.isVip()) {
      tvNameTips.setText(getString(R.string.user_modify_name_tips, user.canUpdateNickName));
    } else {
      tvNameTips.setText(getString(R.string.vip_modify_name_tips, user.countCanUpdateNickName,
          user.canUpdateNickName));
    }
    tvLiulianId.setText(user.inviteCode);
    gender = user.gender;
    // Example: gender 2 gives the female text and female icon on the left, and 0 gives "select"
    // with no left icon. The enter arrow is always on the right.
    tvGender.setText(gender == 1 ? R.string.male : gender == 2 ? R.string.female : R.string.select);
    tvGender.setCompoundDrawablesWithIntrinsicBounds(
        gender == 1 ? R.mipmap.ic_male : gender == 2 ? R.mipmap.ic_female : 0, 0,
        R.mipmap.ic_enter, 0);
    refreshRealName();
    // The region fields and address are loaded only when an address exists and its area string is
    // non-empty; otherwise they keep their earlier values, 0 or null at first.
    if (UserManager.haveAddress() && !TextUtils.isEmpty(UserManager.getAreaStr())) {
      tvArea.setText(UserManager.getAreaStr());
      // Removes the arrow. This matches onAreaBarClicked, which ignores taps once an address
      // exists.
      tvArea.setCompoundDrawables(null, null, null, null);
      areaText = UserManager.getAreaStr();
      provinceId = user.provinceId;
      cityId = user.cityId;
      areaId = user.regionId;
      provinceName = user.provinceName;
      cityName = user.cityName;
      areaName = user.areaName;

      etAddress.setText(user.address);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_AUTH:
          refreshRealName();
          break;
        case REQUEST_CODE_PICK_AVATAR:
          if (null != data) {
            // Only the first returned path is uploaded; a null or empty list leaves the avatar
            // unchanged.
            ArrayList<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            if (null != paths && !paths.isEmpty()) {
              uploadAvatar(paths.get(0));
            }
          }
          break;
      }
    }
  }

  private void uploadAvatar(String path) {
    showLoading();
    AccountApi.uploadAndUpdateAvatar(path).as(bindLifecycle()).subscribe(new BaseRespObserver() {
      @Override public void onSuccess(Object value) {
        // The success value is cast to String and shown as the new avatar image.
        onAvatarUploaded((String) value);
      }

      public void onAvatarUploaded(String path) {
        ImageLoader.loadWithPlaceholder(path, R.mipmap.ic_default_avatar, ivHead);
        // The event brings this activity's own onUserInfoUpdate, which reruns init and queries the
        // user again.
        EventBus.getDefault().post(new UserInfoEditedEvent());
        hideLoading();
      }

      @Override public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        hideLoading();
      }
    });
  }

  private void refreshRealName() {
    String realName = UserManager.getRealName();
    // Example: a stored real name with a confirmed check shows the name followed by the authed
    // label in parentheses and no arrow. An empty name or an unconfirmed check shows the
    // go-to-auth text.
    if (!TextUtils.isEmpty(realName) && UserManager.haveAuthed()) {
      tvRealName.setText(realName + "(" + getString(R.string.have_authed) + ")");
      if (UserManager.haveAuthed()) {
        tvRealName.setCompoundDrawables(null, null, null, null);
      }
    } else {
      tvRealName.setText(R.string.goto_auth);
    }
  }

  private void updateGender(final int newGender) {
    showLoading();
    // Real name, address and nickname are sent as empty strings, with the current region fields.
    // The views switch to newGender only on success, so after a failure the old gender stays
    // shown.
    AccountApi.perfectUserInfo("", provinceId, cityId, areaId, provinceName, cityName, areaName, "",
        "", newGender).as(bindLifecycle()).subscribe(new BaseRespObserver() {
      @Override public void onSuccess(Object value) {
        handleSuccess((VoidObject) value);
      }

      @Override public void onError(String errorMsg) {
        hideLoading();
        ToastUtils.showToast(errorMsg);
      }

      public void handleSuccess(VoidObject value) {
        hideLoading();
        // The gender field changes only after the server accepts it, so later address updates send
        // the confirmed value.
        gender = newGender;
        tvGender.setText(gender == 1 ? R.string.male : gender == 2 ? R.string.female : R.string.select);
        tvGender.setCompoundDrawablesWithIntrinsicBounds(
            gender == 1 ? R.mipmap.ic_male : gender == 2 ? R.mipmap.ic_female : 0, 0,
            R.mipmap.ic_enter, 0);
        EventBus.getDefault().post(new UserInfoEditedEvent());
      }
    });
  }

  /**
   * Sends the region now held in the fields and the typed address, with the current gender.
   */
  private void updateAddress() {
    showLoading();
    // The address text is read when the request is built, and the current gender goes with it.
    AccountApi.perfectUserInfo("", provinceId, cityId, areaId, provinceName, cityName, areaName,
        etAddress.getText().toString(), "", gender).as(bindLifecycle()).subscribe(new BaseRespObserver() {
      @Override public void onSuccess(Object value) {
        handleSuccess((VoidObject) value);
      }

      @Override public void onError(String errorMsg) {
        hideLoading();
        ToastUtils.showToast(errorMsg);
      }

      public void handleSuccess(VoidObject value) {
        hideLoading();
        EventBus.getDefault().post(new UserInfoEditedEvent());
      }
    });
  }

  private void showAreaPicker() {
    // The first call loads area data asynchronously and shows the picker only when the data is
    // non-empty. After an empty load nothing appears, and the next tap loads again.
    if (areaPickerView == null) {
      CommonRepository.loadAreaPicker().as(bindLifecycle()).subscribe(new Consumer<AreaPickerData>() {
        @Override public void accept(final AreaPickerData data) throws Exception {
          if (!data.isEmpty()) {
            areaPickerData = data;
            areaPickerView = new OptionsPickerBuilder(UserInfoActivity.this, new OnOptionsSelectListener() {
              // The indices select down the three levels. For example, 0, 1, 2 picks provinces[0],
              // citys[0][1] and areas[0][1][2].
              @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (null != data) {
                  provinceId = data.provinces.get(options1).id;
                  cityId = data.citys.get(options1).get(options2).id;
                  areaId = data.areas.get(options1).get(options2).get(options3).id;

                  // If any level has id 0, it returns here, before the names, label or request
                  // change.
                  if(provinceId == 0 || cityId == 0 || areaId == 0) {
                    return;
                  }

                  provinceName = data.provinces.get(options1).name;
                  cityName = data.citys.get(options1).get(options2).name;
                  areaName = data.areas.get(options1).get(options2).get(options3).name;

                  String province = data.provinces.get(options1).getPickerViewText();
                  String city = data.citys.get(options1).get(options2).getPickerViewText();
                  String area = data.areas.get(options1).get(options2).get(options3).getPickerViewText();

                  // The three picker texts are joined with no separator.
                  areaText = province + city + area;
                  tvArea.setText(areaText);
                  tvArea.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.common_text_color));

                  // A valid selection is saved at once, with no separate confirm step.
                  updateAddress();
                }
              }
            }).setSubmitColor(ContextCompat.getColor(UserInfoActivity.this, R.color.red_text_color))
                .setCancelColor(ContextCompat.getColor(UserInfoActivity.this, R.color.red_text_color))
                .build();
            // The three lists must line up by index with the selection indices used in the
            // listener.
            areaPickerView.setPicker(data.provinces, data.citys, data.areas);
            areaPickerView.show();
          }
        }
      });
    } else {
      areaPickerView.show();
    }
  }

  @OnClick(R.id.iv_head) public void onIvHeadClicked() {
    Navigator.pickImageForResult(this, REQUEST_CODE_PICK_AVATAR);
  }

  @OnClick(R.id.tv_nickname) public void onNickNameClicked() {
    if (UserManager.canModifyName()) {
      Navigator.startActivity(this, UpdateUserNameActivity.class);
    }
  }

  @OnClick(R.id.gender_bar) public void onGenderBarClicked() {
    new ActionSheetDialog(this).build()
        .setCancelable(false)
        .setCancelable(false)
        .addSheetItem(getResources().getString(R.string.male), ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override public void onClick(int which) {
                // 1 and 2 match the gender mapping used in init.
                updateGender(1);
              }
            })
        .addSheetItem(getResources().getString(R.string.female), ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override public void onClick(int which) {
                updateGender(2);
              }
            })
        .show();
  }

  @OnClick(R.id.real_name_auth_bar) public void onRealNameAuthBarClicked() {
    if (!UserManager.haveAuthed()) {
      // Only unverified users can open verification; a RESULT_OK return only runs refreshRealName.
      Navigator.startActivityForResult(this, AuthActivity.class, REQUEST_CODE_AUTH);
    }
  }

  @OnClick(R.id.bank_card_bar) public void onBankCardBarClicked() {
    BankCardActivity.start(this);
  }

  @OnClick(R.id.area_bar) public void onAreaBarClicked() {
    // The region can be picked only while no address is stored. The soft keyboard is hidden before
    // the picker shows.
    if (!UserManager.haveAddress()) {
      KeyboardUtils.hideSoftInput(this, tvArea);
      showAreaPicker();
    }
  }

  /**
   * Runs on the main thread. It redraws from the currently stored user, then starts a user query
   * whose result is not handled here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onUserInfoUpdate(UserInfoEditedEvent event) {
    init();
    AccountApi.queryUserInfo().as(bindLifecycle()).subscribe();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register in initViews, so no events reach this activity after it is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }
}
