/*
 * Loads the user's bank cards from AccountApi.queryBankCards into a RecyclerView. The
 * "isSelectMode" extra picks the mode: in browse mode a tap opens UnBindBankCardActivity, and in
 * select mode, opened with startForResult, a tap returns the card under "bankCard" and closes the
 * screen. Binding a new card needs identity auth and then a pay password; when either is missing,
 * a dialog points to AuthActivity or PayPwdActivity. Any BankCardEvent reloads the list. The
 * EventBus registration is made in init and removed in onDestroy.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.BankCardEvent;
import com.obdetec.llws.widget.CommonDialog;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.BankCard;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Opens browse mode, because no "isSelectMode" extra is added.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankCardActivity.class));
    }

    /**
     * Opens select mode. The chosen card comes back to the caller under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankCardActivity.class)
                .putExtra("isSelectMode", true), requestCode);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private boolean isSelectMode;
    private BankCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.bank_card);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Defaults to false when the extra is absent.
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        loadBankCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardEvent(BankCardEvent event) {
        loadBankCards();
    }

    /**
     * In select mode the tapped card is returned with RESULT_OK and the screen closes. Otherwise
     * the card is passed to UnBindBankCardActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BankCard bc = (BankCard) adapter.getItem(position);
        if (isSelectMode) {
            setResult(RESULT_OK, new Intent().putExtra("bankCard", bc));
            finish();
        } else {
            UnBindBankCardActivity.start(this, bc);
        }
    }

    @OnClick(R.id.btn_bind)
    public void onBindClick() {
        // Auth is checked before the pay password. In each dialog, confirm opens the missing step
        // and dismisses, and cancel only dismisses. Both branches return, so BindBankCardActivity
        // opens only when both checks pass.
        if (!UserManager.haveAuthed()) {
            new CommonDialog(this)
                    .showContent(getString(R.string.auth_first), new CommonDialog.ButtonCallback() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            Navigator.startActivity(BankCardActivity.this,
                                    AuthActivity.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        if (!UserManager.havePayPwd()) {
            new CommonDialog(this)
                    .showContent(getString(R.string.set_pay_pwd_first), new CommonDialog.ButtonCallback() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            Navigator.startActivity(BankCardActivity.this,
                                    PayPwdActivity.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        Navigator.startActivity(this, BindBankCardActivity.class);
    }

    /**
     * The first success creates the adapter and binds it to the RecyclerView. Later reloads reuse
     * that adapter through setNewData.
     */
    private void loadBankCards() {
        AccountApi.queryBankCards()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<BankCard>>(){

                    @Override
                    public void onSuccess(List<BankCard> bankCards) {
                        handleBankCards(bankCards);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        ToastUtils.showToast(errorMsg);
                    }

                    public void handleBankCards(List<BankCard> bankCards) {
                        if (adapter == null) {
                            adapter = new BankCardAdapter(bankCards);
                            adapter.setOnItemClickListener(BankCardActivity.this::onItemClick);
                            adapter.bindToRecyclerView(recyclerView);
                        } else {
                            adapter.setNewData(bankCards);
                        }
                        // The empty layout is set only when the returned list has no cards.
                        if (bankCards.size() == 0) {
                            adapter.setEmptyView(R.layout.empty_bank);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

        /**
         * Each row uses the item_bank_card layout.
         */
        public BankCardAdapter(@Nullable List<BankCard> data) {
            super(R.layout.item_bank_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankCard item) {
            bindItem(helper, item);
        }

        /**
         * Fills in the bank name and the account text, and loads the icon with Glide tied to this
         * activity.
         */
        protected void bindItem(BaseViewHolder helper, BankCard bankCard) {
            helper.setText(R.id.tv_bank_name, bankCard.name)
                    .setText(R.id.tv_bank_card_number, bankCard.account);
            Glide.with(BankCardActivity.this).load(bankCard.icon)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
