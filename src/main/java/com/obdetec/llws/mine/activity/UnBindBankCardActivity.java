/*
 * Shows one bank card passed in through start, and unbinds it once the user types a pay password.
 * The card details shown and the card id sent to AccountApi come from the same intent extra. On
 * success it posts a BankCardChangedEvent on the default EventBus and closes.
 */
package com.obdetec.llws.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.BankCardChangedEvent;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.model.BankCard;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

public class UnBindBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView bankNameTv;
    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.tv_bank_card_number)
    TextView bankCardNumberTv;
    @BindView(R.id.et_pay_pwd)
    ClearableEditText payPwdEt;

    public static void start(Context context, BankCard bankCard) {
        // init reads the card back with getSerializableExtra under this same "bankCard" key, so
        // the two keys must stay equal.
        context.startActivity(new Intent(context, UnBindBankCardActivity.class).putExtra("bankCard", bankCard));
    }

    private BankCard bankCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_bank_card;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.bank_card);
    }

    @Override
    public void init() {
        bankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        // If the extra is missing, bankCard stays null. The views then keep their layout contents,
        // and tapping unbind does nothing.
        if (bankCard != null) {
            Glide.with(this)
                    .load(bankCard.icon)
                    .into(iconIv);
            bankNameTv.setText(bankCard.name);
            bankCardNumberTv.setText(bankCard.account);
        }
    }

    @OnClick(R.id.tv_unbind)
    public void onUnbindClick() {
        if (bankCard != null) {
            String payPwd = payPwdEt.getTextString();
            // Only emptiness is checked locally; any further check of the password happens in the
            // unbind request.
            if (TextUtils.isEmpty(payPwd)) {
                ToastUtils.showToastRes(R.string.input_pay_pwd);
                return;
            }
            showLoading();
            AccountApi.unbindBankCard(bankCard.id, payPwd)
                    .as(bindLifecycle())
                    .subscribe(new BaseRespObserver<VoidObject>() {
                        @Override
                        public void onSuccess(VoidObject voidObject) {
                            onUnbindSuccess(voidObject);
                        }

                        @Override
                        public void onError(String error) {
                            // On error the screen stays open with the password still in its field.
                            ToastUtils.showToast(error);
                            hideLoading();
                        }

                        public void onUnbindSuccess(VoidObject voidObject) {
                            hideLoading();
                            ToastUtils.showToastRes(R.string.unbind_success);
                            // The event is posted before finish(); EventBus delivers it on the
                            // posting thread by default.
                            EventBus.getDefault().post(new BankCardChangedEvent());
                            finish();
                        }
                    });
        }
    }
}
