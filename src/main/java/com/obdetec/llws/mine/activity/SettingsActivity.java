/*
 * Shows the settings menu with the app's version, and routes each row tap to another screen. The
 * one exception is switching account, which asks for confirmation in a dialog and then calls
 * logout. Only a user that UserManager reports as a city owner can enter the city-owner screen;
 * anyone else gets a toast. After a successful logout it reopens the main screen and opens login
 * on top of it. It then posts a logout event and a playback position of 0 on the default EventBus.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.AppUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.LogoutEvent;
import com.obdetec.llws.data.PlaybackPosition;
import com.obdetec.llws.widget.CommonDialog;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    public static void start(Activity activity) {
        // Launches with a plain intent, since this screen reads no extras.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @BindView(R.id.tv_version)
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.more);
    }

    @Override
    public void init() {
        // The label is the app name, then the literal " version ", then the version name from
        // AppUtils, joined with no other separator.
        versionTv.setText(getString(R.string.app_name) + " version " +
                AppUtils.getVersionName(this));
    }

    @OnClick(R.id.city_owner_bar)
    public void onCityOwnerBarClicked() {
        // isCityOwner is checked on every tap, so a change in role is picked up the next time the
        // row is tapped.
        if (UserManager.isCityOwner()) {
            Navigator.startActivity(this, CityOwnerActivity.class);
        } else {
            ToastUtils.showToastRes(R.string.you_are_not_city_owner);
        }
    }

    @OnClick(R.id.change_phone_bar)
    public void onChangePhoneBarClicked() {
        ModifyPhoneNumberActivity.start(this);
    }

    @OnClick(R.id.change_login_password_bar)
    public void onChangeLoginPasswordBarClicked() {
        LoginPwdSettingActivity.start(this);
    }

    @OnClick(R.id.change_pay_password_bar)
    public void onChangePayPasswordBarClicked() {
        Navigator.startActivity(this, PayPwdActivity.class);
    }

    @OnClick(R.id.switch_account_bar)
    public void onSwitchAccountBarClicked() {
        // Both buttons dismiss the dialog themselves. Only confirm goes on to call logout; cancel
        // changes nothing else.
        new CommonDialog(this).showTitledContent(getString(R.string.kind_tips), getString(R.string.logout_tips),
                new CommonDialog.ButtonCallback() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before loading is shown and before the request
                        // starts.
                        showLoading();
                        AccountApi.logout()
                                .as(bindLifecycle())
                                .subscribe(new BaseRespObserver<VoidObject>() {
                                    @Override
                                    public void onSuccess(VoidObject voidObject) {
                                        onLogoutSuccess(voidObject);
                                    }

                                    public void onLogoutSuccess(VoidObject voidObject) {
                                        // The main screen is brought back, then the login screen is
                                        // started over it. Then both events are posted, and EventBus
                                        // delivers them to subscribers on the posting thread by default.
                                        MainActivity.launchWithAction(SettingsActivity.this, 0);
                                        Navigator.startLoginActivity(SettingsActivity.this);
                                        EventBus.getDefault().post(new LogoutEvent());
                                        EventBus.getDefault().post(new PlaybackPosition(0));
                                        // Loading is hidden last, after both screens are started
                                        // and both events are posted.
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // On failure only a toast is shown: no screen is started
                                        // and no event is posted.
                                        ToastUtils.showToast(error);
                                        hideLoading();
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
