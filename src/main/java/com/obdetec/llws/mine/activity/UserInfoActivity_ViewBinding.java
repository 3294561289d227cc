/*
 * Puts UserInfoActivity's eight view fields in place and connects six debounced click handlers,
 * all found under the given root. Avatar and nickname are both fields and click targets, so each
 * is looked up once and then cast. The gender, real-name, bank-card and area rows are only click
 * targets; just their views are kept for unbind. unbind clears every field and listener and may
 * run only once.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obdetec.llws.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind checks it to reject a second call.
   */
  private UserInfoActivity target;

  /**
   * Each click-target view is kept only so unbind can remove its listener.
   */
  private View ivHeadView;
  private View tvNicknameView;
  private View genderBarView;
  private View realNameAuthBarView;
  private View bankCardBarView;
  private View areaBarView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView throws if the view is not a
    // RoundedImageView, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onIvHeadClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    // A tap right after another is dropped, so a double tap opens one image picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvHeadClicked();
      }
    });
    // Same lookup-then-cast pattern as the avatar, here for the nickname's TextView.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onNickNameClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameClicked();
      }
    });
    target.tvNameTips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tvNameTips'", TextView.class);
    target.tvLiulianId = Utils.findRequiredViewAsType(source, R.id.tv_liulian_id, "field 'tvLiulianId'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The rows are bound only as click targets; their views are not copied into the activity.
    view = Utils.findRequiredView(source, R.id.gender_bar, "method 'onGenderBarClicked'");
    genderBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_auth_bar, "method 'onRealNameAuthBarClicked'");
    realNameAuthBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealNameAuthBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_bar, "method 'onBankCardBarClicked'");
    bankCardBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankCardBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_bar, "method 'onAreaBarClicked'");
    areaBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The first call sets target to null, so any later call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer points at views from the old layout.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvNameTips = null;
    target.tvLiulianId = null;
    target.tvGender = null;
    target.tvRealName = null;
    target.tvArea = null;
    target.etAddress = null;

    // The listeners are removed because each one holds the activity; otherwise the views would
    // keep calling into it after unbind.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    genderBarView.setOnClickListener(null);
    genderBarView = null;
    realNameAuthBarView.setOnClickListener(null);
    realNameAuthBarView = null;
    bankCardBarView.setOnClickListener(null);
    bankCardBarView = null;
    areaBarView.setOnClickListener(null);
    areaBarView = null;
  }
}
