/*
 * Withdraws balance to a bank card that the user picks. init shows the balance from the intent and
 * loads the withdraw config, which fills the fee rate, welfare rate, minimum, multiple and tips
 * used by the other methods. While the amount is typed, the fee and welfare labels are recomputed
 * from those rates. Tapping add-bank opens BankCardActivity, and onActivityResult stores and shows
 * the chosen card. onWithdrawClick checks the card, amount, limits and password before calling
 * withdrawBank, and success posts AssetChangedEvent and closes the screen.
 */
package com.obdetec.llws.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.DecimalUtils;
import com.pingan.baselibs.utils.TextCheckUtil;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.AssetChangedEvent;
import com.obdetec.llws.mine.activity.BankCardActivity;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.AssetInfo;
import com.dalretec.modellib.data.model.AssetsConfig;
import com.dalretec.modellib.data.model.BankCard;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class Withdraw2BankActivity extends BaseActivity {
    @BindView(R.id.iv_bank_icon)
    ImageView bankIconIv;
    @BindView(R.id.tv_bank_name)
    TextView bankNameTv;
    @BindView(R.id.tv_bank_card_number)
    TextView bankCardNumberTv;
    @BindView(R.id.view_bank)
    View bankView;
    @BindView(R.id.tv_add_bank)
    TextView addBankTv;
    @BindView(R.id.et_amount)
    ClearableEditText amountEt;
    @BindView(R.id.tv_fee)
    TextView feeTv;
    @BindView(R.id.tv_welfare_money)
    TextView welfareMoneyTv;
    @BindView(R.id.et_pwd)
    ClearableEditText pwdEt;
    @BindView(R.id.tv_available_balance_amount)
    TextView balanceAmountTv;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    /**
     * Null until a card comes back from BankCardActivity; submitWithdraw stops with a toast while
     * it is null.
     */
    private BankCard selectedBankCard;
    private String balance;

    /**
     * fee and charitableFunds are rates multiplied by the amount; all four config values stay 0
     * until the config loads.
     */
    private double fee;//手续费
    private double charitableFunds;//可捐赠福利金
    private double minWithdrawAmount;//最小提现金额
    private int multiple;//提现倍数


    /**
     * Passed to BankCardActivity so that onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE_BANK_CARD = 100;

    public static void start(Context context, String balance) {
        context.startActivity(new Intent(context, Withdraw2BankActivity.class)
                .putExtra("balance", balance));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.withdraw_bank);
        //监听输入框的改变
        RxTextView.textChanges(amountEt.getEditText())
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    // Reached through accept on the main thread, and only for the first text
                    // change in each 300 ms window, so later edits inside that window do not
                    // recompute the labels until a following change passes.
                    public void onAmountChanged(CharSequence s) throws Exception {
                        // An empty field, or one that is no number yet (a lone "."), resets both
                        // labels to "0" and skips parsing.
                        if (!TextCheckUtil.isAmount(amountEt.getTextString()) || TextUtils.isEmpty(s)) {
                            feeTv.setText("0");
                            welfareMoneyTv.setText("0");
                            return;
                        }
                        // Parsing is reached only after isAmount has accepted the text.
                        Double amount = Double.parseDouble(amountEt.getTextString());
                        // Example: a fee rate of 0.01 and an amount of 250 multiply to 2.5, which
                        // is shown scaled to two decimals. A rate of 0 or less leaves the label at
                        // whatever it last showed.
                        if (fee > 0)//手续费
                            feeTv.setText(DecimalUtils.setScaleString(DecimalUtils.doubleToPlainString(DecimalUtils.multiply(fee, amount)), 2, 0));
                        if (charitableFunds > 0)//可捐赠福利金
                            welfareMoneyTv.setText(DecimalUtils.setScaleString(DecimalUtils.doubleToPlainString(DecimalUtils.multiply(charitableFunds, amount)), 2, 0));
                    }

                    // textChanges emits CharSequence values, so the cast holds.
                    @Override
                    public void accept(Object o) throws Exception {
                        onAmountChanged((CharSequence) o);
                    }
                });
    }

    @Override
    public void init() {
        // The balance is shown trimmed by DecimalUtils; it is only displayed and is not compared
        // with the amount.
        balance = getIntent().getStringExtra("balance");
        balanceAmountTv.setText(DecimalUtils.toPlainTrimmed(balance));
        loadConfig();
    }


    @OnClick(R.id.tv_add_bank)
    public void onAddBankClick() {
        BankCardActivity.startForResult(this, REQUEST_CODE_BANK_CARD);
    }

    @OnClick(R.id.btn_withdraw)
    public void onWithdrawClick() {
        submitWithdraw();
    }

    /**
     * Puts assetInfo.balance into the balance label untrimmed; on failure the message is only
     * logged.
     */
    private void loadAssetInfo() {
        AccountApi.queryAssetInfo()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<AssetInfo>() {
                    public void onSuccess(AssetInfo assetInfo) {
                        applyAssetInfo(assetInfo);
                    }

                    @Override
                    public void onError(String message) {
                        XLog.e(message);
                    }

                    private void applyAssetInfo(AssetInfo assetInfo) {
                        balanceAmountTv.setText(assetInfo.balance);
                    }
                });
    }

    /**
     * Loads the config under the fixed type 1100; the spinner hides on either outcome.
     */
    private void loadConfig() {
        showLoading();
        AssetRepository.queryWithdrawConfig(1100)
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
                        fee = assetsConfig.commissionCharges;
                        charitableFunds = assetsConfig.charitableFounds;
                        minWithdrawAmount = assetsConfig.singleWithdrawValue;
                        multiple = assetsConfig.multiple;
                        tipsTv.setText(assetsConfig.msg);
                    }
                });
    }

    /**
     * Checks stop at the first failure with a toast. The minimum and multiple checks are skipped
     * while their values are 0, which is also the case before the config has loaded.
     */
    private void submitWithdraw() {
        if (selectedBankCard == null) {
            ToastUtils.showToastRes(R.string.add_bank);
            return;
        }
        String amountStr = amountEt.getTextString();
        // An empty field or a lone "." is no amount yet.
        if (!TextCheckUtil.isAmount(amountStr)) {
            ToastUtils.showToastRes(R.string.input_withdraw_amount);
            return;
        }
        // Example: a minimum of 100 stops the input "80" here. With multiple 50, "125" gives 125 %
        // 50 = 25 and is rejected at the next check, while "150" passes both.
        if (minWithdrawAmount != 0 && Double.parseDouble(amountStr) < minWithdrawAmount) {
            ToastUtils.showToast(getString(R.string.mini_withdraw_amount, minWithdrawAmount));
            return;
        }
        if (multiple != 0 && (Double.parseDouble(amountStr) % multiple != 0)) {
            ToastUtils.showToast(getString(R.string.withdraw_amount_muitiple, multiple));
            return;
        }
        String pwdStr = pwdEt.getTextString();
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToastRes(R.string.input_pay_pwd);
            return;
        }
        showLoading();
        // Sends the typed amount string, the user's real name and mobile from UserManager, and the
        // selected card's name and account.
        AssetRepository.withdrawBank(1, pwdStr,
                UserManager.getRealName(), UserManager.getMobile(), selectedBankCard.name, selectedBankCard.account,
                "", amountStr)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    public void onSuccess(VoidObject voidObject) {
                        onWithdrawSuccess(voidObject);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    // Hides the spinner and confirms, then posts AssetChangedEvent on the default
                    // EventBus for any subscriber before finishing.
                    private void onWithdrawSuccess(VoidObject voidObject) {
                        hideLoading();
                        ToastUtils.showToastRes(R.string.withdraw_success);
                        EventBus.getDefault().post(new AssetChangedEvent());
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous card and the views as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_BANK_CARD) {
            // A result without a bankCard extra sets selectedBankCard to null and returns before
            // any view changes.
            selectedBankCard = (BankCard) data.getSerializableExtra("bankCard");
            if (selectedBankCard == null) {
                return;
            }
            // Swaps the add-bank prompt for the card view, which shows the card's icon through
            // Glide, its name and its account.
            bankView.setVisibility(View.VISIBLE);
            addBankTv.setVisibility(View.GONE);
            Glide.with(this)
                    .load(selectedBankCard.icon)
                    .into(bankIconIv);
            bankNameTv.setText(selectedBankCard.name);
            bankCardNumberTv.setText(selectedBankCard.account);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_bank;
    }

}
