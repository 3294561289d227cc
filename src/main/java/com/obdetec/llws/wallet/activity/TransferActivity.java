/*
 * Sends an amount of one asset type to another user, who is identified by a mobile number. start
 * passes the asset type and balance as extras. init reads them, picks the config type and label
 * for type 1 or 2, shows the balance and loads the withdraw config, whose minimum, multiple and
 * tips later gate submitTransfer. A tap on the transfer button checks the input and those limits
 * before calling transferFunds; on success it posts AssetChangedEvent and closes the screen.
 */
package com.obdetec.llws.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.DecimalUtils;
import com.pingan.baselibs.utils.TextCheckUtil;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.AssetChangedEvent;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.model.AssetsConfig;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 转账给人
 */
public class TransferActivity extends BaseActivity {
    @BindView(R.id.et_amount)
    ClearableEditText amountEt;
    @BindView(R.id.tv_available_balance_amount)
    TextView availableAmountTv;
    @BindView(R.id.et_pay_pwd)
    ClearableEditText payPwdEt;
    @BindView(R.id.et_mobile)
    ClearableEditText mobileEt;
    @BindView(R.id.tv_tips)
    TextView tipsTv;


    /**
     * Balance text as received in the intent; it is only shown and is never compared with the
     * amount.
     */
    private String balance;
    private int type;//资产类型
    private int configType;//提现配置类型

    private double fee;//提现手续费
    private double charitableFunds;//提现福利金
    /**
     * Stays 0 until the config arrives, and 0 switches the matching check in submitTransfer off;
     * the same holds for multiple.
     */
    private double minWithdrawAmount;//最小提现金额
    private int multiple;//提现倍数

    /**
     * type selects the asset; 1 and 2 are the values init handles.
     */
    public static void start(Context context, int type, String balance) {
        context.startActivity(new Intent(context, TransferActivity.class)
                .putExtra("type", type)
                .putExtra("balance", balance));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.transfer);
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 0);
        balance = getIntent().getStringExtra("balance");
        String text = "";
        // Type 1 shows the balance trimmed by DecimalUtils and type 2 shows it raw; any other type
        // leaves configType at 0 and the label empty.
        if (type == 1) {
            this.configType = 3700;
            text = this.getString(R.string.available_balance_amount, this.getString(R.string.lz)) + " " + DecimalUtils.toPlainTrimmed(balance);
        } else if (type == 2) {
            this.configType = 3200;
            text = this.getString(R.string.available_balance_amount, this.getString(R.string.bac)) + " " + balance;
        }
        availableAmountTv.setText(text);
        loadConfig();
    }

    @OnClick(R.id.btn_transfer)
    public void onTransferClick() {
        submitTransfer();
    }

    /**
     * The loading spinner stays up until the config call either succeeds or fails.
     */
    private void loadConfig() {
        showLoading();
        AssetRepository.queryWithdrawConfig(configType)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<AssetsConfig>() {
                    public void onSuccess(AssetsConfig assetsConfig) {
                        applyConfig(assetsConfig);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    private void applyConfig(AssetsConfig assetsConfig) {
                        hideLoading();
                        // Copies the limits that submitTransfer checks, and shows the config's
                        // message in the tips view.
                        charitableFunds = assetsConfig.charitableFounds;
                        fee = assetsConfig.commissionCharges;
                        minWithdrawAmount = assetsConfig.singleWithdrawValue;
                        multiple = assetsConfig.multiple;
                        tipsTv.setText(assetsConfig.msg);
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: amount format,
     * mobile, password, minimum, multiple. The amount goes to transferFunds as the typed string,
     * not as the parsed double.
     */
    private void submitTransfer() {
        String amountStr = amountEt.getTextString();
        // An empty field or a lone "." is no amount yet.
        if (!TextCheckUtil.isAmount(amountStr)) {
            ToastUtils.showToastRes(R.string.input_transfer_amount);
            return;
        }
        String mobileStr = mobileEt.getTextString();
        if (TextUtils.isEmpty(mobileStr)) {
            ToastUtils.showToastRes(R.string.input_receive_mobile);
            return;
        }
        String payPwdStr = payPwdEt.getTextString();
        if (TextUtils.isEmpty(payPwdStr)) {
            ToastUtils.showToastRes(R.string.input_pay_pwd);
            return;
        }
        // Example: with a minimum of 100, the input "50" gives 50.0 < 100, so the toast names the
        // minimum and nothing is sent.
        if (minWithdrawAmount != 0 && Double.parseDouble(amountStr) < minWithdrawAmount) {
            ToastUtils.showToast(getString(R.string.mini_withdraw_amount, minWithdrawAmount));
            return;
        }
        // Uses a double remainder. With multiple 100, "300" gives 0 and passes, while "250" gives
        // 50 and "300.5" gives 0.5, and both of those are rejected.
        if (multiple != 0 && (Double.parseDouble(amountStr) % multiple != 0)) {
            ToastUtils.showToast(getString(R.string.withdraw_amount_muitiple, multiple));
            return;
        }
        showLoading();
        AssetRepository.transferFunds(type, mobileStr, amountStr, payPwdStr)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    public void onSuccess(VoidObject voidObject) {
                        onTransferSuccess(voidObject);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    // Posts on the default EventBus so any subscriber can react to the changed
                    // balance, then finishes this activity.
                    private void onTransferSuccess(VoidObject voidObject) {
                        ToastUtils.showToastRes(R.string.transfer_success);
                        EventBus.getDefault().post(new AssetChangedEvent());
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }
}
