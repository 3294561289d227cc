/*
 * Completes a VIP purchase by bank card in two calls. A code request sends the card, name, ID and
 * mobile fields through buyVipDetailed and keeps the orderNo, systemOrderNo and requestId it
 * returns. The confirm button then sends the same fields plus those three values and the SMS code
 * through confirmVipPay, and a successful confirmation opens PayStatusActivity with the returned
 * order number. Member, payType, passId and passHost come from the launching Intent and feed both
 * calls; validateInput guards each call, and a missing member stops either one.
 */
package com.obdetec.llws.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.CountDownUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.model.Member;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.param.BuyResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;

public class PayBankConfirmActivity extends BaseActivity {
    private int productType;
    private String payType;

    // buy result
    private String orderNo;
    /**
     * Together with orderNo, systemOrderNo and requestId are written only by a successful code
     * request and read by confirmPay; before such a request they are null.
     */
    private String systemOrderNo;
    private String requestId;
    private String comment;
    private Product product;

    private String name;
    /**
     * passId and passHost carry the chosen channel's configId and host from PayActivity.
     */
    private String passId;
    private String passHost;
    private Member member;

    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_price)
    TextView priceTv;

    @BindView(R.id.et_bank_card_number)
    ClearableEditText bankCardNoEt;

    @BindView(R.id.et_name)
    ClearableEditText nameEt;

    @BindView(R.id.et_id_card)
    ClearableEditText idCardEt;

    @BindView(R.id.et_mobile)
    ClearableEditText mobileEt;

    @BindView(R.id.et_verify_code)
    ClearableEditText verifyCodeEt;

    @BindView(R.id.tv_get)
    TextView getTv;

    private String itemCode;

    private int publishNumber;

    private String singleAdFee;

    private ArrayList<String> cardHistory;
    private String sessionToken;

    /**
     * The extra keys here must match the ones read in init.
     */
    public static void start(Context context, Member member, int productType, String payType,
                             String passId, String passHost) {
        context.startActivity(new Intent(context, PayBankConfirmActivity.class)
                .putExtra("member", member)
                .putExtra("productType", productType)
                .putExtra("payType", payType)
                .putExtra("passId", passId)
                .putExtra("passHost", passHost));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.buy_vip);
    }

    @Override
    public void init() {
        member = (Member) getIntent().getSerializableExtra("member");
        if (member != null) {
            nameTv.setText(getString(R.string.product_name, member.name));
            priceTv.setText(getString(R.string.need_pay_colon, member.price));
        }

        // productType is 0 when the extra is absent; it only decides whether the header is filled
        // a second time below.
        productType = getIntent().getIntExtra("productType", 0);
        payType = getIntent().getStringExtra("payType");
        passId = getIntent().getStringExtra("passId");
        passHost = getIntent().getStringExtra("passHost");

        // For productType 21, the value PayActivity sends, the header text is set from member
        // again with the same strings as above.
        if (productType == 21) {
            if (member != null) {
                nameTv.setText(getString(R.string.product_name, member.name));
                priceTv.setText(getString(R.string.need_pay_colon, member.price));
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        confirmPay();
    }

    @OnClick(R.id.tv_get)
    public void onGetClick() {
        requestSmsCode();
    }

    private void requestSmsCode() {
        // Passing true lets validation succeed with an empty SMS code field, since the code has
        // not been sent yet.
        if (!validateInput(true)) {
            return;
        }
        if (member == null) {
            return;
        }

        showLoading();

        // The last four arguments are empty strings here; confirmPay fills those positions with
        // the stored order values and the typed code.
        AssetRepository.buyVipDetailed(member.vipType, 1, payType, passId, passHost, mobileEt.getTextString(),
                nameEt.getTextString(), idCardEt.getTextString(), bankCardNoEt.getTextString(), "", "", "", "")
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<BuyResp>() {
                    @Override
                    public void onSuccess(BuyResp buyResp) {
                        onSmsRequested(buyResp);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    public void onSmsRequested(BuyResp buyResp) {
                        hideLoading();

                        // Starts CountDownUtils' countdown on the get label with 60L and a gray
                        // color.
                        CountDownUtils.startCountDown(PayBankConfirmActivity.this, getTv, 60L,
                                ContextCompat.getColor(PayBankConfirmActivity.this, R.color.gray_999999));
                        // A second successful request overwrites these, so confirmPay always uses
                        // the latest set.
                        orderNo = buyResp.orderNo;
                        systemOrderNo = buyResp.systemOrderNo;
                        requestId = buyResp.requestId;
                    }
                });
    }

    private void confirmPay() {
        if (!validateInput(false)) {
            return;
        }
        if (member == null) {
            return;
        }

        showLoading();

        // Card, name, ID and mobile are read again from the fields, so any edits made after the
        // code request are what get sent.
        AssetRepository.confirmVipPay(member.vipType, 1, payType, passId, passHost, mobileEt.getTextString(),
                nameEt.getTextString(), idCardEt.getTextString(), bankCardNoEt.getTextString(),
                orderNo, systemOrderNo, requestId, verifyCodeEt.getTextString())
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<BuyResp>() {
                    @Override
                    public void onSuccess(BuyResp buyResp) {
                        onPaymentDone(buyResp);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    public void onPaymentDone(BuyResp buyResp) {
                        hideLoading();

                        // Opens PayStatusActivity with the confirmation response's orderNo, not
                        // the stored one.
                        PayStatusActivity.start(PayBankConfirmActivity.this, buyResp.orderNo);
                    }
                });
    }

    /**
     * Checks card number, name, ID card and mobile in that order and toasts only the first empty
     * one; for example, an empty name and mobile show just the name prompt.
     */
    private boolean validateInput(boolean isSmsRequest) {
        if (TextUtils.isEmpty(bankCardNoEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_bank_card_number);
            return false;
        }
        if (TextUtils.isEmpty(nameEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_name);
            return false;
        }
        if (TextUtils.isEmpty(idCardEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_id_card);
            return false;
        }
        if (TextUtils.isEmpty(mobileEt.getTextString())) {
            ToastUtils.showToastRes(R.string.input_mobile_number);
            return false;
        }
        String smsCode = verifyCodeEt.getTextString();
        // The SMS code is required only when confirming, not when requesting it.
        if (!isSmsRequest && TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToastRes(R.string.input_verify_code);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_bank_confirm;
    }
}
