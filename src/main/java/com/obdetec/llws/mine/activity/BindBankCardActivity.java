/*
 * Lets the signed-in user bind a bank card. The supported bank names are fetched into an
 * action-sheet picker, and the card owner is filled from the stored real name. The confirm button
 * checks the picked bank, the card number and the pay password, then sends them. The picker's item
 * listeners write the chosen name into both the label and the bankName field, which bindCard
 * reads. A successful bind posts a BankCardBoundEvent on the default EventBus and closes the
 * screen, so other screens learn of the new card without a result intent.
 */
package com.obdetec.llws.mine.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.obdetec.llws.data.BankCardBoundEvent;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:绑定银行卡
 */

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_bank_card_owner)
    TextView bankCardOwnerTv;
    @BindView(R.id.tv_bank_name)
    TextView bankNameTv;
    @BindView(R.id.et_bank_card_number)
    ClearableEditText bankCardNumberEt;
    @BindView(R.id.et_pay_pwd)
    ClearableEditText payPwdEt;

    /**
     * Built with no items; items are appended only after the supported-bank list loads, so a tap
     * on the label before that shows an empty sheet.
     */
    private ActionSheetDialog bankNameDialog;
    /**
     * Set only by a picker item click; it stays null until a bank is chosen, which makes bindCard
     * stop at its first check.
     */
    private String bankName;

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.bank_card);
        bankNameDialog = new ActionSheetDialog(this).build();
    }

    @Override
    public void init() {
        loadBankNames();
        // The owner shown here and the owner sent by bindCard both come from
        // UserManager.getRealName, not from anything the user types.
        bankCardOwnerTv.setText(UserManager.getRealName());
    }

    @OnClick(R.id.tv_bank_name)
    public void onBankNameClick() {
        bankNameDialog.show();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        bindCard();
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so only one toast shows: bank, then
     * card number, then pay password.
     */
    private void bindCard() {
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToastRes(R.string.select_bank_name);
            return;
        }

        String bankCardNumber = bankCardNumberEt.getTextString();
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showToastRes(R.string.input_bank_card_number);
            return;
        }

        String payPwd = payPwdEt.getTextString();
        if (TextUtils.isEmpty(payPwd)) {
            ToastUtils.showToastRes(R.string.input_pay_pwd);
            return;
        }

        // The loading indicator is hidden on both outcomes, in onError and in onBindSuccess.
        showLoading();
        AccountApi.bindBankCard(bankCardNumber, bankName,
                UserManager.getRealName(),payPwd)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject payload) {
                        onBindSuccess(payload);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }

                    public void onBindSuccess(VoidObject payload) {
                        hideLoading();
                        ToastUtils.showToastRes(R.string.bind_success);
                        // The event carries no data; receivers only learn that a card was bound.
                        EventBus.getDefault().post(new BankCardBoundEvent());
                        finish();
                    }
                });
    }

    private void loadBankNames() {
        AccountApi.querySupportBanks()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> payload) {
                        addBankNameItems(payload);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                    }

                    public void addBankNameItems(List<String> payload) {
                        // Each item's listener captures its own final name, so a click sets
                        // exactly that bank in both the label and bankName.
                        for (final String name : payload) {
                            bankNameDialog.addItem(name, ActionSheetDialog.SheetItemColor.GRAY,
                                    new ActionSheetDialog.OnItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            bankNameTv.setText(name);
                                            bankName = name;
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }
}
