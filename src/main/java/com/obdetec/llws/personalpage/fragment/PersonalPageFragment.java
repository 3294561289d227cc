/*
 * Shows a user's profile header, counters and two video tabs, and switches its controls on whether
 * the id in its arguments belongs to the logged-in user. onCreate() reads the id and fixes
 * isOwner. initViews() wires the pager, refresh and scroll listeners and picks the button set, and
 * init() draws the cached local user for an owner before loadUserInfo() fetches the server copy.
 * The fetched VodUserInfo is kept in vodUserInfo and shared by the click handlers, the follow
 * toggle and the EventBus subscribers, which patch its counters in place and redraw only the
 * matching view. Subscribers are registered in onViewCreated() and unregistered in
 * onDestroyView(), so events are handled only while views exist.
 */
package com.obdetec.llws.personalpage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gxz.library.StickyNavLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.fragment.AdapterPageChangeListener;
import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.pingan.baselibs.fragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.StatusBarUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserCount;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.data.CountValue;
import com.obdetec.llws.data.UserCountEntry;
import com.obdetec.llws.data.UserCountRecord;
import com.obdetec.llws.data.VideoHolder;
import com.obdetec.llws.data.UserTally;
import com.obdetec.llws.data.VideoState;
import com.obdetec.llws.mine.activity.FollowListActivity;
import com.obdetec.llws.mine.activity.InviteActivity;
import com.obdetec.llws.mine.activity.MyTeamActivity;
import com.obdetec.llws.mine.activity.SettingsActivity;
import com.obdetec.llws.mine.activity.UserInfoActivity;
import com.obdetec.llws.notice.activity.FanListActivity;
import com.obdetec.llws.notice.activity.PraiseListActivity;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.data.model.VodUserInfo;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class PersonalPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.backButton)
    ImageButton backButton;
    @BindView(R.id.settingsButton)
    ImageButton settingsButton;
    @BindView(R.id.purseButton)
    Button purseButton;
    @BindView(R.id.teamButton)
    Button teamButton;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.headImageView)
    RoundedImageView headImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.nameLayout)
    RelativeLayout nameLayout;
    @BindView(R.id.inviteImageView)
    ImageView inviteImageView;
    @BindView(R.id.llCodeTextView)
    TextView llCodeTextView;
    @BindView(R.id.vipImageView)
    ImageView vipImageView;
    @BindView(R.id.likeNumTextView)
    TextView likeNumTextView;
    @BindView(R.id.fanNumTextView)
    TextView fanNumTextView;
    @BindView(R.id.followNumTextView)
    TextView followNumTextView;
    @BindView(R.id.followButton)
    Button followButton;
    @BindView(R.id.personalPageButtonLayout)
    RelativeLayout personalPageButtonLayout;
    @BindView(R.id.minePageButtonLayout)
    RelativeLayout minePageButtonLayout;
    @BindView(R.id.praiseLayout)
    View praiseLayout;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout workTabLayout;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager workViewpager;
    @BindView(R.id.stickyNavLayout)
    StickyNavLayout stickyNavLayout;

    /**
     * Bundle key for the user id; onCreate() is the only reader of the arguments.
     */
    public static final String EXTRA_USER_ID = "userId";

    /**
     * The id goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static PersonalPageFragment newInstance(String userId) {
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);

        PersonalPageFragment fragment = new PersonalPageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Created in initViews(). bindWorkPages() gives it the loaded profile, and the event handlers
     * reach its pages by position: page 0 is built with KEY_VOD_LOVE false and page 1 with it
     * true.
     */
    private WorkPagerAdapter workAdapter;
    private String userId;
    /**
     * This is true only when the argument id is non-empty and equals UserManager.getUserId(). It
     * is set once in onCreate() and gates the owner-only views, clicks and event handlers.
     */
    private boolean isOwner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(EXTRA_USER_ID);
        }

        // The empty check comes first, so equals() is never called on a null id.
        isOwner = !TextUtils.isEmpty(userId) && userId.equals(UserManager.getUserId());
    }

    @Override
    public void initViews() {
        workAdapter = new WorkPagerAdapter(this);
        workViewpager.setAdapter(workAdapter);
        AdapterPageChangeListener listener = new AdapterPageChangeListener(workAdapter);
        workViewpager.addOnPageChangeListener(listener);
        // The tab labels come from the adapter's page titles, which pageTitle() builds from the
        // profile counts.
        workTabLayout.setupWithViewPager(workViewpager);

        // Pull-to-refresh starts disabled. Only a failed load in onError() turns it on, and the
        // next successful load turns it off again, so the gesture works as a retry after an error.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.red_dc2722));
        refreshLayout.setOnRefreshListener(this);


        // The activity makes the window full screen, so the title bar is padded down by the status
        // bar height to keep its buttons clear of the status bar.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        titleLayout.setPadding(0, statusBarHeight, 0, 0);

        stickyNavLayout.setOnStickStateChangeListener(new StickyNavLayout.OnStickStateChangeListener() {
            @Override
            public void onScrollProgress(float progress) {
                // Past 0.2 of the header's scroll progress the title bar turns solid red; below
                // that it stays transparent over the header. For example, 0.15 keeps it
                // transparent and 0.25 paints it.
                if (progress >= 0.2) {
                    titleLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_fb2424));
                } else {
                    titleLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }
            }

            @Override
            public void onStickStateChange(boolean isUp) {

            }
        });

        // once the tab bar is laid out, use its top as the stick offset
        workTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout passes with a top of 0 are ignored. After the first positive top the
                // listener removes itself, so this sets the offset only once; a successful load
                // later replaces it with the title bar height.
                if (top > 0) {
                    stickyNavLayout.setStickOffset(top);
                    workTabLayout.removeOnLayoutChangeListener(this);
                }
            }
        });

        // Owners get the invite icon, their own button row and settings. Visitors get the other
        // button row and a back button instead.
        if (isOwner) {
            inviteImageView.setVisibility(View.VISIBLE);
            minePageButtonLayout.setVisibility(View.VISIBLE);
            personalPageButtonLayout.setVisibility(View.GONE);
            settingsButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            inviteImageView.setVisibility(View.GONE);
            minePageButtonLayout.setVisibility(View.GONE);
            personalPageButtonLayout.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is paired with the unregister in onDestroyView(), so the @Subscribe methods never
        // touch views that have been torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        UserManager.haveLogin();
        // With no id nothing is fetched, and the views keep their layout defaults.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // For the owner, the cached local User is drawn first so the header isn't blank while the
        // request runs. loadUserInfo() overwrites it on success.
        if (isOwner) {
            showLocalUserInfo();
        }

        loadUserInfo();
    }

    /**
     * Holds the last profile from the server and stays null until the first successful load. The
     * handlers that read it check for null first, except updateFollowButton(), which is reached
     * only after it is set.
     */
    private VodUserInfo vodUserInfo;

    private void loadUserInfo() {
        showLoading();
        VodUserApi.getInfo(userId).as(this.<VodUserInfo>bindLifecycle()).subscribe(new BaseRespObserver<VodUserInfo>() {
            @Override
            public void onSuccess(VodUserInfo data) {
                onUserInfo(data);
            }

            public void onUserInfo(VodUserInfo userInfo) {
                // Stored before binding, because bindUserInfo() calls updateFollowButton(), which
                // reads this field rather than the parameter.
                vodUserInfo = userInfo;

                bindUserInfo(userInfo);
                bindWorkPages(userInfo);

                hideLoading();
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                // Once data is bound, the stick offset becomes the title bar height, replacing the
                // tab-top value set by the layout listener.
                stickyNavLayout.setStickOffset(titleLayout.getHeight());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
                hideLoading();
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }
        });
    }


    private void bindUserInfo(@NonNull VodUserInfo userInfo) {
        ImageLoader.loadWithPlaceholder(userInfo.headImgUrl, R.mipmap.ic_default_avatar, headImageView);
        nameTextView.setText(userInfo.nickName);
        // The right-side drawable is the male or female icon, or 0 for no icon when neither check
        // matches.
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, userInfo.isMale() ? R.mipmap.ic_male : userInfo.isFemale() ? R.mipmap.ic_female : 0, 0);
        vipImageView.setVisibility(userInfo.isVip() ? View.VISIBLE : View.GONE);
        llCodeTextView.setText(getString(R.string.format_liulian_code, userInfo.inviteCode));

        // The counter row is shown only here, once server counts exist; the local preview in
        // showLocalUserInfo() leaves it as laid out.
        praiseLayout.setVisibility(View.VISIBLE);
        likeNumTextView.setText(String.valueOf(userInfo.praiseNumber));
        fanNumTextView.setText(String.valueOf(userInfo.fansNumber));
        followNumTextView.setText(String.valueOf(userInfo.followNumber));

        // The follow button state only matters to visitors; the owner's page uses the other button
        // row.
        if (!isOwner) {
            updateFollowButton();
        }
    }

    /**
     * Fills only the header from the cached User and returns without change when nothing is
     * cached. Counters and the follow state wait for the server copy.
     */
    public void showLocalUserInfo() {
        final User user = UserManager.getUser();
        if (user == null) {
            return;
        }

        ImageLoader.loadWithPlaceholder(user.headImgUrl, R.mipmap.ic_default_avatar, headImageView);
        nameTextView.setText(user.nickName);
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isMale() ? R.mipmap.ic_male : user.gender == 2 ? R.mipmap.ic_female : 0, 0);
        vipImageView.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
        llCodeTextView.setText(getString(R.string.format_liulian_code, user.inviteCode));
    }


    private void bindWorkPages(@NonNull VodUserInfo userInfo) {
        // Both pages get the same profile object; the adapter uses the position alone to choose
        // each page's title count and KEY_VOD_LOVE flag. Setting the adapter again makes the pager
        // and its linked tabs pick up the new pages.
        workAdapter.setData(Arrays.asList(userInfo, userInfo));
        workViewpager.setAdapter(workAdapter);
    }


    /**
     * One handler serves all the bound clicks. The follow list, the fan list and the follow button
     * first send a logged-out user to login, then do nothing until the profile has loaded because
     * they need its userId. The head image and the praise list act only for the owner, and the
     * purse button just shows a toast.
     */
    @OnClick({R.id.backButton, R.id.settingsButton, R.id.purseButton, R.id.teamButton, R.id.inviteImageView,
            R.id.headImageView, R.id.getPraiseLayout, R.id.followLayout, R.id.followButton, R.id.fanLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                getActivity().finish();
                break;
            case R.id.settingsButton:
                SettingsActivity.start(getActivity());
                break;
            case R.id.purseButton:
                ToastUtils.showToastRes(R.string.no_function_tips);
                break;
            case R.id.teamButton:
                MyTeamActivity.start(getActivity());
                break;
            case R.id.headImageView:
                if (isOwner) {
                    UserInfoActivity.start(getActivity());
                }
                break;
            case R.id.getPraiseLayout:
                if (isOwner) {
                    Navigator.startActivityIfLoggedIn(getActivity(), PraiseListActivity.class);
                }

                break;
            case R.id.followLayout:
                if (!UserManager.haveLogin()) {
                    Navigator.startLoginActivity(getActivity());
                    return;
                }

                if (vodUserInfo == null) {
                    return;
                }
                // This uses the loaded profile's userId, not the argument id.
                FollowListActivity.start(getActivity(), vodUserInfo.userId);
                break;
            case R.id.fanLayout:
                if (!UserManager.haveLogin()) {
                    Navigator.startLoginActivity(getActivity());
                    return;
                }

                if (vodUserInfo == null) {
                    return;
                }
                FanListActivity.start(getActivity(), vodUserInfo.userId);
                break;
            case R.id.inviteImageView:
                InviteActivity.start(getActivity());
                break;
            case R.id.followButton:
                if (!UserManager.haveLogin()) {
                    Navigator.startLoginActivity(getActivity());
                    return;
                }

                if (vodUserInfo == null) {
                    return;
                }
                toggleFollow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        loadUserInfo();
    }

    /**
     * Asks the server for the opposite of the current state: isFollow() true sends follow(false,
     * userId) to unfollow. Local state changes only on success; on error only a toast is shown.
     */
    private void toggleFollow() {
        showLoading();
        VodUserApi.follow(!vodUserInfo.isFollow(), vodUserInfo.userId)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<Map<String, Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> data) {
                        onFollowResult(data);
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);

                    }

                    public void onFollowResult(Map<String, Integer> data) {
                        hideLoading();
                        // The event is posted before the flip, so !isFollow() here is the new
                        // state. If the two lines were swapped, the old state would be posted.
                        // This page's own onFollowSomeone ignores it, since a page with a follow
                        // button is not the owner's, but the owner's page adjusts its follow
                        // count.
                        EventBus.getDefault().post(new UserFlag(userId, !vodUserInfo.isFollow()));
                        vodUserInfo.setIsFollow(!vodUserInfo.isFollow());
                        updateFollowButton();
                    }
                });
    }

    private void updateFollowButton() {
        // The text and background follow the stored flag; callers must have set vodUserInfo first.
        if (vodUserInfo.isFollow()) {
            followButton.setText(R.string.followed);
            followButton.setBackgroundResource(R.drawable.bg_gray_round_btn);
        } else {
            followButton.setText(R.string.follow);
            followButton.setBackgroundResource(R.drawable.bg_btn_orange);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseCountUpdate(CountValue countValue) {
        // Praise count events carry no user id, so only the owner's page takes them.
        if (!isOwner || vodUserInfo == null) {
            return;
        }
        vodUserInfo.praiseNumber = countValue.count;
        likeNumTextView.setText(String.valueOf(vodUserInfo.praiseNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFanCountUpdate(UserCount fanCount) {
        // Fan count events carry a user id and update whichever page shows that user, owned or
        // not.
        if (vodUserInfo == null || !vodUserInfo.userId.equals(fanCount.userId)) {
            return;
        }

        vodUserInfo.fansNumber = fanCount.count;
        fanNumTextView.setText(String.valueOf(vodUserInfo.fansNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCountUpdate(UserTally followCount) {
        // Same matching rule as for fan counts: the event's userId must equal the shown profile's.
        if (vodUserInfo == null || !vodUserInfo.userId.equals(followCount.userId)) {
            return;
        }

        vodUserInfo.followNumber = followCount.count;
        followNumTextView.setText(String.valueOf(vodUserInfo.followNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(VideoState videoState) {
        // On the owner's page, a liked video raises the liked-tab count and is put at the top of
        // page 1, and an unliked video lowers the count and is removed. For example, vodLoveTotal
        // 5 with praised true becomes 6 and the tab is retitled with 6.
        if (!isOwner || vodUserInfo == null) {
            return;
        }

        if (videoState.praised) {
            vodUserInfo.vodLoveTotal++;
        } else {
            vodUserInfo.vodLoveTotal--;
        }

        workTabLayout.getTabAt(1).setText(
                getString(R.string.format_vod_love_total, vodUserInfo.vodLoveTotal));
        final WorkFragment fragment = (WorkFragment) workAdapter.getItem(1);
        if (videoState.praised) {
            fragment.prependVideo(videoState.video);
        } else {
            fragment.removeVideo(videoState.video);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPublish(VideoHolder holder) {
        if (!isOwner || vodUserInfo == null) {
            return;
        }

        // Each publish raises the works count by one, retitles tab 0 and puts the video at the top
        // of page 0 without refetching.
        vodUserInfo.vodTotal++;
        workTabLayout.getTabAt(0).setText(
                getString(R.string.format_vod_total, vodUserInfo.vodTotal));
        final WorkFragment fragment = (WorkFragment) workAdapter.getItem(0);
        fragment.prependVideo(holder.video);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowSomeone(UserFlag userFlag) {
        // toggleFollow() posts this from any profile page. Only the owner's page, which shows the
        // owner's own follow count, moves followNumber by one; the 'followed' flag picks up or
        // down.
        if (!isOwner || vodUserInfo == null) {
            return;
        }

        if (userFlag.followed) {
            vodUserInfo.followNumber++;
        } else {
            vodUserInfo.followNumber--;
        }

        followNumTextView.setText(String.valueOf(vodUserInfo.followNumber));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkCountUpdate(UserCountRecord record) {
        // Unlike the ±1 handlers, this replaces the count with the absolute value carried for the
        // matching user.
        if (vodUserInfo == null || !vodUserInfo.userId.equals(record.userId)) {
            return;
        }
        vodUserInfo.vodTotal = record.count;
        workTabLayout.getTabAt(0).setText(
                getString(R.string.format_vod_total, vodUserInfo.vodTotal));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeWorkCountUpdate(UserCountEntry entry) {
        if (vodUserInfo == null || !vodUserInfo.userId.equals(entry.userId)) {
            return;
        }
        // Sets the liked total from the event and retitles tab 1 only; unlike onPraise(), page 1's
        // video list is left as it is.
        vodUserInfo.vodLoveTotal = entry.count;
        workTabLayout.getTabAt(1).setText(
                getString(R.string.format_vod_love_total, vodUserInfo.vodLoveTotal));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_page;
    }

    /**
     * Builds one page per data item. The same VodUserInfo is supplied twice, so the position alone
     * sets each page's title and mode; 'activity' comes from the base adapter.
     */
    static class WorkPagerAdapter extends BaseFragmentPagerAdapter {

        public WorkPagerAdapter(Fragment fragment) {
            super(fragment.getActivity(), fragment.getChildFragmentManager());
        }

        @Override
        public CharSequence createTitle(int position, Object data) {
            return pageTitle(position, (VodUserInfo) data);
        }

        @Override
        public Fragment createFragment(int position, Object data) {
            return createWorkFragment(position, (VodUserInfo) data);
        }

        public CharSequence pageTitle(int position, VodUserInfo userInfo) {
            final String title;
            // Page 0 shows the works total and every other position shows the liked total. For
            // example, vodTotal 12 and vodLoveTotal 3 give tabs filled with 12 and 3.
            if (position == 0) {
                title = activity.getString(R.string.format_vod_total, userInfo.vodTotal);
            } else {
                title = activity.getString(R.string.format_vod_love_total, userInfo.vodLoveTotal);
            }
            return title;
        }


        public Fragment createWorkFragment(int position, VodUserInfo userInfo) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable(WorkFragment.KEY_VOD_USER_INFO, userInfo);
            // KEY_VOD_LOVE is false only for page 0. The last argument to newInstance is likewise
            // true only for page 0.
            bundle.putBoolean(WorkFragment.KEY_VOD_LOVE, position != 0);
            return AutoLoadFragment.newInstance(activity, WorkFragment.class, bundle,
                    position == 0);
        }
    }
}
