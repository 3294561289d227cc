/*
 * Shows a VIP product passed in by Intent above a list of pay types fetched from AssetRepository,
 * and buys it with the chosen type. Loading the types picks the entry at selectedPosition, and
 * tapping a row moves selectedPosition and reparses selectedValue. The pay button then branches on
 * selectedValue.isBank. Non-bank types ask for the pay password, create the order here and open
 * PayStatusActivity with the order number; bank types fetch pay channels and hand the chosen one
 * to PayBankConfirmActivity. The header view is built in initViews and filled in init, so init
 * depends on initViews having run first.
 */
package com.obdetec.llws.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.mine.activity.PayPwdActivity;
import com.obdetec.llws.widget.PayPwdDialog;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Member;
import com.dalretec.modellib.data.model.PayChannel;
import com.dalretec.modellib.data.model.PayType;
import com.dalretec.modellib.data.param.BuyResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HeadViewHolder headViewHolder;

    private Member member;
    private List<PayType> payTypes = new ArrayList<>();
    private List<PayChannel> payChannels = new ArrayList<>();
    private PayTypeAdapter payTypeAdapter;
    /**
     * Index into payTypes of the chosen row. It starts at 0, so the first loaded type is chosen
     * until a row is tapped, and it is not reset when payTypes is replaced.
     */
    private int selectedPosition;
    /**
     * Parsed from the JSON in the chosen PayType's value; its payType string is what both buy
     * paths send.
     */
    private PayType.Value selectedValue;
    /**
     * Inflated once without a parent and reused as the header of the adapter that loadPayTypes
     * creates.
     */
    private View headView;
    /**
     * Set by the password dialog just before createOrder reads it for buyVip.
     */
    private String payPassword;

    /**
     * The member goes in as a serializable extra under the key "member", which init reads back.
     */
    public static void start(Context context, Member member) {
        context.startActivity(new Intent(context, PayActivity.class)
                .putExtra("member", member));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.buy_vip);

        headView = LayoutInflater.from(this).inflate(R.layout.pay_head, null);
        headViewHolder = new HeadViewHolder(headView);
    }

    @Override
    public void init() {
        // A missing member leaves the header text empty but pay types still load; createOrder
        // later returns early without it.
        member = (Member) getIntent().getSerializableExtra("member");
        if (member != null) {
            headViewHolder.nameTv.setText(getString(R.string.product_name, member.name));
            headViewHolder.priceTv.setText(getString(R.string.need_pay_colon, member.price));
        }

        loadPayTypes();
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        // selectedValue is set only after pay types have loaded, so a tap before that does nothing.
        // isBank picks between the password flow and the bank channel flow.
        if (selectedValue == null) {
            return;
        }
        if (!selectedValue.isBank()) {
            // Without a pay password set, the user is sent to PayPwdActivity and must tap pay
            // again afterwards.
            if (!UserManager.havePayPwd()) {
                Navigator.startActivity(this, PayPwdActivity.class);
                return;
            }
            // The password is stored in a field first because createOrder takes no arguments and
            // reads payPassword.
            new PayPwdDialog(this, password -> {
                payPassword = password;
                createOrder();
            }).show();
        } else {
            showPayChannels();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks only the tapped index as selected; for example, tapping position 1 of three types
        // leaves the flags false, true, false.
        this.selectedPosition = position;
        for (int i = 0; i < payTypes.size(); i++) {
            if (i == selectedPosition) {
                payTypes.get(selectedPosition).isSelected = true;
            } else {
                payTypes.get(i).isSelected = false;
            }
        }
        // selectedValue is reparsed from the tapped entry so the pay button uses the new type, and
        // notifyDataSetChanged redraws every row so each checkbox reflects selectedPosition.
        selectedValue = new Gson().fromJson(payTypes.get(selectedPosition).value, PayType.Value.class);
        adapter.notifyDataSetChanged();
    }

    private void loadPayTypes() {
        showLoading();

        // The same 21 is passed to PayBankConfirmActivity as productType in the bank path.
        AssetRepository.queryPayTypes(21)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<PayType>>() {
                    @Override
                    public void onSuccess(List<PayType> payTypes) {
                        showPayTypes(payTypes);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    public void showPayTypes(List<PayType> payTypes) {
                        hideLoading();

                        // The activity's list is replaced by the server's list, which onItemClick
                        // and the bank channel click later index into.
                        PayActivity.this.payTypes = payTypes;
                        // A fresh adapter is built for each load and given the shared header view
                        // before it is attached.
                        payTypeAdapter = new PayTypeAdapter(payTypes);
                        payTypeAdapter.setHeaderView(headView);
                        recyclerView.setAdapter(payTypeAdapter);
                        payTypeAdapter.setOnItemClickListener(PayActivity.this);
                        // With no pay type nothing is selected. On the first load, selectedPosition
                        // is 0, so the first entry becomes the selection.
                        if (!payTypes.isEmpty()) {
                            selectedValue = new Gson().fromJson(PayActivity.this.payTypes.get(selectedPosition).value,
                                    PayType.Value.class);
                        }
                    }
                });
    }

    private void showPayChannels() {
        showLoading();

        AssetRepository.queryPayChannels()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<PayChannel>>() {
                    @Override
                    public void onSuccess(List<PayChannel> payChannels) {
                        showChannels(payChannels);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    public void showChannels(List<PayChannel> payChannels) {
                        hideLoading();
                        // A null or empty channel list only hides the loading indicator; no dialog
                        // and no message appear.
                        if (payChannels == null || payChannels.size() <= 0) {
                            return;
                        }
                        ActionSheetDialog dialog = new ActionSheetDialog(PayActivity.this).build();
                        dialog.setTitle(getString(R.string.select_pay_channel));
                        for (final PayChannel channel : payChannels) {
                            // Each row reads as channelName followed by channelTag in parentheses;
                            // for example, name "A" and tag "B" give "A(B)".
                            dialog.addItem(channel.channelName + "(" + channel.channelTag + ")",
                                    ActionSheetDialog.SheetItemColor.GRAY,
                                    new ActionSheetDialog.OnItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PayType payType = payTypes.get(selectedPosition);
                                            PayBankConfirmActivity.start(PayActivity.this, member,
                                                    21, selectedValue.payType,
                                                    channel.configId, channel.host);
                                        }
                                    });
                        }
                        dialog.show();
                    }
                });
    }

    private void createOrder() {
        // Returns silently, without showing loading, when no type is loaded or selected or when no
        // member was passed.
        if (payTypes == null || selectedValue == null || payTypes.size() == 0) {
            return;
        }
        if (member == null) {
            return;
        }

        showLoading();

        // Sends the selected type's payType and the password entered in the dialog.
        AssetRepository.buyVip(1, 1, selectedValue.payType, payPassword)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<BuyResp>() {
                    @Override
                    public void onSuccess(BuyResp buyResp) {
                        onOrderCreated(buyResp);
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    public void onOrderCreated(BuyResp buyResp) {
                        hideLoading();

                        // Only the order number from the response is handed on to
                        // PayStatusActivity.
                        PayStatusActivity.start(PayActivity.this, buyResp.orderNo);
                    }
                });
    }


    public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
        public PayTypeAdapter(@Nullable List<PayType> data) {
            super(R.layout.item_pay_type, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PayType payType) {
            bindPayType(baseViewHolder, payType);
        }

        /**
         * Each bind parses the PayType's value JSON again to get the icon that Glide loads into
         * iv_img.
         */
        protected void bindPayType(BaseViewHolder holder, PayType payType) {
            PayType.Value value = new Gson().fromJson(payType.value, PayType.Value.class);
            Glide.with(PayActivity.this)
                    .load(value.icon)
                    .into((ImageView) holder.getView(R.id.iv_img));
            holder.setText(R.id.tv_name, payType.name);
            // adapter positions are shifted by one because of the header view
            holder.setChecked(R.id.cb_check, selectedPosition == holder.getAdapterPosition() - 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * ButterKnife.bind in the constructor fills nameTv and priceTv from the header view, so init
     * can set their text once initViews has built this holder.
     */
    class HeadViewHolder {

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.tv_price)
        TextView priceTv;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
