/*
 * Lets the user enter an invite code and send it to the account API. An empty field stops with a
 * toast, a successful bind shows a toast and closes the screen, and a failed one shows the server
 * message and leaves the screen open.
 */
package com.obdetec.llws.vip.activity;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

public class BindInviteCodeActivity extends BaseActivity {

    @BindView(R.id.et_invite_code)
    ClearableEditText inviteCodeEt;

    @Override
    public void initViews() {
        setTitle(R.string.bind_invite_code);
        initBackButton();
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // The screen's title string doubles as the prompt when nothing was typed, and no request
        // is sent.
        if (TextUtils.isEmpty(inviteCodeEt.getTextString())) {
            ToastUtils.showToastRes(R.string.bind_invite_code);
            return;
        }

        // bindLifecycle ties the request to this activity's lifecycle; the field is read again
        // here for the request itself.
        AccountApi.bindInviteCode(inviteCodeEt.getTextString())
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject data) {
                        onBindSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    // After the toast, finish closes this screen and returns to whatever started
                    // it.
                    public void onBindSuccess(VoidObject voidObject) {
                        hideLoading();
                        ToastUtils.showToastRes(R.string.bind_success);
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite_code;
    }

}
