/*
 * Shows the outcome of one payment order by polling the server. start passes the order id as an
 * extra, and init reads it and begins a 3-second interval that calls queryStatus on each tick.
 * Each answer is stored in payStatus and drawn by updateStatusView. Code 1 shows a spinner, 2
 * shows success, stops polling and posts PaySuccessEvent, and 3 or 4 show failure and stop
 * polling. The operate button and back navigation act on the stored status.
 */
package com.obdetec.llws.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.PaySuccessEvent;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.model.PayStatus;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PayStatusActivity extends BaseActivity {

    /**
     * Holds the polling subscription. It is cleared when a final status (2, 3 or 4) arrives and
     * again in onDestroy.
     */
    private CompositeDisposable timerDisposable;

    @BindView(R.id.iv_status)
    ImageView statusIv;

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;

    @BindView(R.id.tv_status)
    TextView statusTv;

    @BindView(R.id.btn_operate)
    Button operateBtn;

    private String orderId;
    /**
     * The last status returned by the server. It stays null until the first successful query, and
     * until then the operate button does nothing.
     */
    private PayStatus payStatus;

    public static void start(Context context, String orderId) {
        // The "orderId" extra key must match the one read in init.
        context.startActivity(new Intent(context, PayStatusActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public void initViews() {
        initBackButton();
        // The title-bar back action opens the main screen instead of just closing this one, the
        // same as onBackPressed.
        getTitleLayout().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startMainActivity(PayStatusActivity.this);
            }
        });
        setTitle(R.string.buy_vip);
    }

    @Override
    public void init() {
        orderId = getIntent().getStringExtra("orderId");
        timerDisposable = new CompositeDisposable();
        subscribeStatusPolling();
    }

    @OnClick(R.id.btn_operate)
    public void onOperateClick() {
        // Status 1 matches no branch, but the button is hidden in that state anyway.
        if (payStatus == null) {
            return;
        } else if (payStatus.payStatus == 2) { //支付成功
            Navigator.startMainActivity(this);
        } else if (payStatus.payStatus == 3
                || payStatus.payStatus == 4) { //支付失败
            // Back to the payment screen below, to pay again.
            finish();
        }
    }

    // queries the pay status right away and then every 3 seconds
    private void subscribeStatusPolling() {
        // Ticks are observed on the main thread, so queryStatus, and every view update it leads
        // to, runs on the UI thread.
        timerDisposable.add(Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        queryStatus();
                    }
                }));
    }

    private void queryStatus() {
        // With no order id every tick returns here, so no request is ever sent and the interval
        // keeps ticking until onDestroy.
        if (TextUtils.isEmpty(orderId))
            return;

        // A new request starts on every tick, so a reply slower than 3 seconds can overlap the
        // next one. Whichever reply arrives last sets payStatus.
        AssetRepository.queryPayStatus(orderId).as(bindLifecycle()).subscribe(new BaseRespObserver<PayStatus>() {
            @Override
            public void onSuccess(PayStatus payStatus) {
                handleStatus(payStatus);
            }

            @Override
            public void onError(String msg) {

            }

            private void handleStatus(PayStatus payStatus) {
                PayStatusActivity.this.payStatus = payStatus;
                updateStatusView();
            }
        });
    }

    private void updateStatusView() {
        if (payStatus == null) {
            return;
        }
        if (payStatus.payStatus == 1) {
            statusIv.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            statusTv.setText(R.string.paying);
            operateBtn.setVisibility(View.GONE);
        } else if (payStatus.payStatus == 2) {
            // Clearing the interval stops new queries from starting. A request already in flight
            // is not part of timerDisposable and can still return.
            timerDisposable.clear();
            statusIv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusIv.setImageResource(R.mipmap.ic_pay_success);
            statusTv.setText(R.string.pay_success);
            operateBtn.setText(R.string.confirm);
            operateBtn.setVisibility(View.VISIBLE);
            // Subscribers elsewhere learn of the success through the default EventBus.
            EventBus.getDefault().post(new PaySuccessEvent());
        } else if (payStatus.payStatus == 3
                || payStatus.payStatus == 4) {
            // Failure also stops polling. The button then shows the repay text, and tapping it
            // finishes this screen.
            timerDisposable.clear();
            statusIv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusIv.setImageResource(R.mipmap.ic_pay_failed);
            statusTv.setText(R.string.pay_failed);
            operateBtn.setText(R.string.repay);
            operateBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_status;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always goes to the main screen instead of popping
        // this activity.
        Navigator.startMainActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the interval so no later tick touches views that have been destroyed.
        timerDisposable.clear();
    }
}
