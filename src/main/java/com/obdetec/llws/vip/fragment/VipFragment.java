/*
 * Fills the VIP page with banners, the price of the member plan whose vipType is 1, an intro line
 * and task progress. init starts three independent loads: the VIP config, the task schedule, and
 * the banners plus members. The config and schedule both feed refreshSchedule, which draws
 * progress only once both are present, in whichever order they arrive. The config is cached in the
 * static App.vipConfig, so only the first load with no cache queries the server. VIP state from
 * UserManager decides the button text and which labels are visible.
 */
package com.obdetec.llws.vip.fragment;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.TitleLayout;
import com.obdetec.llws.App;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseAppComponent;
import com.obdetec.llws.data.PlaybackPosition;
import com.obdetec.llws.mine.activity.InviteActivity;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.api.ProductRepository;
import com.dalretec.modellib.api.VipRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Banner;
import com.dalretec.modellib.data.model.Member;
import com.dalretec.modellib.data.model.TaskSchedule;
import com.dalretec.modellib.data.model.VipConfig;
import com.dalretec.modellib.net.resp.BaseRespFlowableObserver;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipFragment extends BaseAppComponent {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.priceTextView)
    TextView priceTextView;

    @BindView(R.id.introTextView)
    TextView introTextView;

    @BindView(R.id.tv_video_tips)
    TextView videoTipsTv;

    @BindView(R.id.tv_watch)
    TextView watchTv;

    @BindView(R.id.tv_schedule)
    TextView scheduleTv;

    @BindView(R.id.tv_invite)
    TextView inviteTv;

    @BindView(R.id.becomeVipLabelTextView2)
    TextView becomeVipLabelTextView2;
    @BindView(R.id.becomeVipLabelTextView3)
    TextView becomeVipLabelTextView3;

    @BindView(R.id.buyButton)
    Button buyButton;

    /**
     * The plan with vipType 1 from the members list. If several match, the last one wins. It stays
     * null if none match.
     */
    private Member member;
    /**
     * The latest schedule from the server, reloaded each time the fragment is shown again.
     */
    private TaskSchedule taskSchedule;

    @Override
    public void initViews() {
        titleLayout.setTitleText(R.string.vip);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // Each banner model is an image URL string that Glide loads into the item view.
                Glide.with(getContext()).load(model).into(itemView);
            }
        });
       banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {

            }
        });

    }

    @Override
    public void init() {
        loadVipConfig();
        loadTaskSchedule();
        loadData();
        // These texts and visibilities reflect the VIP state at the time init runs. Later
        // visibility changes reload only the schedule. INVISIBLE keeps each view's layout space.
        buyButton.setText(UserManager.isVip() ? R.string.renewal_now : R.string.buy_now);
        watchTv.setVisibility(UserManager.isVip() ? View.VISIBLE : View.INVISIBLE);
        scheduleTv.setVisibility(UserManager.isVip() ? View.VISIBLE : View.INVISIBLE);
        inviteTv.setVisibility(UserManager.isVip() ? View.VISIBLE : View.INVISIBLE);

        becomeVipLabelTextView2.setVisibility(UserManager.isVip() ? View.INVISIBLE : View.VISIBLE);
        becomeVipLabelTextView3.setVisibility(UserManager.isVip() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the schedule, so the progress count stays current after
        // switching tabs.
        if (!hidden) {
            loadTaskSchedule();
        }
    }

    private void loadData() {

        CommonRepository.loadBanners().as(bindLifecycle()).subscribe(new BaseRespFlowableObserver<List<Banner>>() {
            @Override
            public void onError(String msg) {
                XLog.e(msg);
            }

            @Override
            public void onNext(List<Banner> banners) {
                // This is an identity check, so only the shared Collections.EMPTY_LIST instance is
                // skipped. Any other empty list still reaches setData.
                if (Collections.EMPTY_LIST != banners) {
                    List models = new ArrayList<>();
                    for (Banner banner : banners) {
                        // Only the image strings become banner models, and null is passed as the
                        // second setData argument.
                        models.add(banner.image);
                    }
                    VipFragment.this.banner.setData(models, null);
                }
            }
        });

        // The loading indicator covers only the members request and is hidden on both success and
        // error.
        showLoading();
        ProductRepository.queryMembers().as(bindLifecycle()).subscribe(new BaseRespObserver<List<Member>>() {
            @Override
            public void onSuccess(List<Member> members) {
                handleMembers(members);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);

            }

            private void handleMembers(List<Member> members) {
                hideLoading();
                // The loop does not stop at the first match. If nothing matches, any earlier
                // member value is kept, and with none the price and intro are left unchanged.
                for (Member member : members) {
                    if (member.vipType == 1) {
                        VipFragment.this.member = member;
                    }
                }
                if (VipFragment.this.member != null) {
                    // The price is prefixed with the yen/yuan sign, so a price of 198 shows as
                    // "¥198".
                    priceTextView.setText("\u00a5" + VipFragment.this.member.price);
                    // A VIP sees their expiry time, and anyone else sees the buy tips.
                    introTextView.setText(UserManager.isVip() ? getString(R.string.member_expire_time, UserManager.getVipExpireTime())
                            : getString(R.string.buy_vip_tips));
                }
            }
        });
    }

    @OnClick(R.id.buyButton)
    public void onBuyButtonClicked() {
        ToastUtils.showToastRes(R.string.no_function_tips);
    }

    @OnClick(R.id.publishTaskBar)
    public void onPublishTaskBarClicked() {
    }

    @OnClick(R.id.watchVideoBar)
    public void onWatchVideoBarClicked() {
        // Taps from non-VIP users are ignored without feedback. A VIP tap posts
        // PlaybackPosition(0) for an EventBus subscriber elsewhere.
        if (UserManager.isVip()) {
            EventBus.getDefault().post(new PlaybackPosition(0));
        }

    }

    @OnClick(R.id.inviteBar)
    public void onInviteBarClicked() {
        if (UserManager.isVip()) {
            InviteActivity.start(getActivity());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void loadVipConfig() {
        // Once any load has cached App.vipConfig, later loads skip the request and use the cache.
        if (App.vipConfig == null) {
            VipRepository.queryVipConfig().as(bindLifecycle()).subscribe(new BaseRespObserver<VipConfig>() {
                @Override
                public void onSuccess(VipConfig vipConfig) {
                    handleVipConfig(vipConfig);
                }

                @Override
                public void onError(String msg) {
                }

                private void handleVipConfig(VipConfig vipConfig) {
                    App.vipConfig = vipConfig;
                    // The intro text is formatted from the config's vodTask count and
                    // vodTaskDuration.
                    videoTipsTv.setText(getString(R.string.watch_small_video_intro, App.vipConfig.vodTask, App.vipConfig.vodTaskDuration));
                    refreshSchedule();
                }
            });

        } else {
            // This cached path draws the same text and progress as the success path above.
            videoTipsTv.setText(getString(R.string.watch_small_video_intro, App.vipConfig.vodTask, App.vipConfig.vodTaskDuration));
            refreshSchedule();
        }
    }

    private void loadTaskSchedule() {
        // The schedule is never cached and errors are ignored. The progress text keeps its last
        // value until a later load succeeds.
        VipRepository.queryTaskSchedule().as(bindLifecycle()).subscribe(new BaseRespObserver<TaskSchedule>() {
            @Override
            public void onSuccess(TaskSchedule t) {
                handleSchedule(t);
            }

            @Override
            public void onError(String msg) {
            }

            private void handleSchedule(TaskSchedule t) {
                taskSchedule = t;
                refreshSchedule();
            }
        });
    }


    private void refreshSchedule() {
        // Shows completed versus required tasks: a schedule vodTask of 2 and a config vodTask of 5
        // give "2/5". Whichever of the two loads finishes last triggers the drawing.
        if (App.vipConfig != null && taskSchedule != null) {
            scheduleTv.setText(new StringBuilder().append(taskSchedule.vodTask)
                    .append("/").append(App.vipConfig.vodTask));
        }
    }
}
