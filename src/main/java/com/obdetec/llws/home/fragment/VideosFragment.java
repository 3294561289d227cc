/*
 * Shows a vertical, swipeable feed of videos with one player page per item, in one of two modes
 * chosen by the arguments. Home mode loads pages of 20 videos from VideoRequests, with
 * pull-to-refresh and load-more. List mode shows a list passed in by the caller, starting at a
 * given index, and makes no network calls. onCreate reads the arguments, initViews wires the
 * adapter and the PageListener, and init fills in the data. PageListener then calls
 * onPageSelected, which loads more videos when the user nears the end; the shared flags loading,
 * noMoreData and pageNumber decide whether a request is sent. Lifecycle callbacks and the parent's
 * visibility pause or resume the current page, and EventBus events update follow state or reload
 * the feed.
 */
package com.obdetec.llws.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.pingan.baselibs.fragment.DataPagerAdapter;
import com.pingan.baselibs.fragment.PageListener;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseAppComponent;
import com.obdetec.llws.data.LoginEvent;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.home.activity.SearchActivity;
import com.video.VideoRequests;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideosFragment extends BaseAppComponent
        implements SwipeRefreshLayout.OnRefreshListener,
        PageListener.Callback {

    /**
     * These are argument keys. KEY_VIDEOS, KEY_POSITION and KEY_IS_HOME are also reused in each
     * page's bundle in createPlayerFragment, where KEY_VIDEOS holds a single VideoInfo rather than
     * a list.
     */
    private static final String KEY_IS_HOME = "isHome";
    private static final String KEY_POSITION = "position";
    private static final String KEY_VIDEOS = "videos";
    private static final String KEY_USER_ID = "userId";

    /**
     * Videos requested per call. pageNumber starts at 1 and goes up by one only after a response
     * that is not empty.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PRELOAD_PAGES = 2;  // 预加载页数

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_search)
    ImageView searchIv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.viewPager)
    VerticalViewPager viewPager;

    /**
     * Set when a load returns an empty list. It blocks every later load until a refresh clears it.
     */
    private boolean noMoreData;
    /**
     * True while a request is in flight. Both the success path and the error path reset it.
     */
    private boolean loading;
    /**
     * The 1-based number of the page that the next request will ask for.
     */
    private int pageNumber = 1;

    /**
     * The start index in list mode. It is given to the PageListener and the adapter so that the
     * page at this index is created as the current one.
     */
    private int position;
    private boolean isHome;
    private String userId;

    private VideoPagerAdapter pagerAdapter;
    private PageListener pageListener;
    /**
     * Set only when the host activity is a MainActivity; otherwise it stays null.
     */
    private MainActivity mainActivity;
    /**
     * Empty in home mode. In list mode onCreate replaces it with the list taken from the
     * arguments.
     */
    private List<VideoInfo> videoInfos = new ArrayList<>();

    /**
     * Stores only the mode flag. When the flag is true, onCreate reads no other key, so position,
     * userId and the list keep their defaults.
     */
    public static VideosFragment newHomeInstance(boolean isHome) {
        VideosFragment fragment = new VideosFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_HOME, isHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * KEY_IS_HOME is left unset, so onCreate reads false and takes list mode. position is the
     * index in infoList of the first page to show.
     */
    public static VideosFragment newListInstance(ArrayList<VideoInfo> infoList,
                                                 int position,
                                                 String userId) {
        VideosFragment fragment = new VideosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putSerializable(KEY_VIDEOS, infoList);
        bundle.putString(KEY_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments every field keeps its default, which is list mode with an empty list.
        if (bundle != null) {
            isHome = bundle.getBoolean(KEY_IS_HOME);
            if (!isHome) {
                position = bundle.getInt(KEY_POSITION);
                userId = bundle.getString(KEY_USER_ID);
                videoInfos = (List<VideoInfo>) bundle.getSerializable(KEY_VIDEOS);
            }
        }
    }

    @Override
    public void initViews() {
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),
                R.color.red_dc2722));
        refreshLayout.setOnRefreshListener(this);
        viewPager.setOffscreenPageLimit(PRELOAD_PAGES); // 设置预加载页数
        pagerAdapter = new VideoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Home mode turns on the refresh gesture and shows the spinner at once, because init
        // starts loading right away; it also shows the title and the search icon. List mode turns
        // refresh off, hides the header and starts the PageListener at the given index.
        if (isHome) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
            titleTv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            // The listener is kept in pageListener so that setCallback below and reset() after
            // each refresh can reach it.
            viewPager.setOnPageChangeListener(pageListener = new PageListener(pagerAdapter));
        } else {
            refreshLayout.setEnabled(false);
            titleTv.setVisibility(View.GONE);
            searchIv.setVisibility(View.GONE);
            viewPager.setOnPageChangeListener(pageListener = new PageListener(pagerAdapter, position));
        }
        // Routes page selections to onPageSelected, which drives load-more.
        pageListener.setCallback(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView, so that the event handlers, which
        // touch pagerAdapter and refreshLayout, run only while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        if (isHome) {
            onRefresh();
        } else {
            // The current position is set before the data, so that createPlayerFragment marks the
            // page at the start index as current. The pager then jumps to it.
            pagerAdapter.setCurrentPosition(position);
            pagerAdapter.setData(videoInfos);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onRefresh() {
        loadVideos(true);
    }

    /**
     * Example: the first refresh asks for page 1 with 20 items. A full response replaces the data
     * and sets pageNumber to 2. Swiping to index 17 (17 >= 20 - 3) calls loadVideos(false) for
     * page 2. An empty response sets noMoreData.
     */
    private void loadVideos(final boolean refresh) {
        // A refresh clears noMoreData so it can run after the feed has ended. If a request is
        // already in flight, the refresh is dropped and the page count kept for that request.
        if (refresh && !loading) {
            pageNumber = 1;
            noMoreData = false;
        }
        if (noMoreData) return;
        if (loading) return;
        // Set before subscribing, so that repeated onPageSelected calls during the request stop at
        // the check above.
        loading = true;
        VideoRequests.queryVideoList(pageNumber, PAGE_SIZE)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<VideoInfo>>(){

                    @Override
                    public void onSuccess(List<VideoInfo> videoInfos) {
                        handleVideos(videoInfos);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        // A failed load-more retries 3 s later if the user is still within three
                        // pages of the end. A failed refresh only shows the error.
                        if (!refresh) {
                            // Example: with 40 items and the current index at 37 (37 >= 37), a
                            // retry is scheduled. At index 30 nothing is scheduled, and a later
                            // swipe near the end starts a new load.
                            if (viewPager.getCurrentItem()
                                    >= pagerAdapter.getCount() - 3) {
                                Observable.timer(3, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .as(VideosFragment.this.<Long>bindLifecycle())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                loadVideos(false);
                                            }
                                        });
                            }
                        } else {
                            ToastUtils.showToast(errorMsg);
                        }
                    }

                    // An empty response ends the feed without touching the adapter, so an empty
                    // refresh keeps the old items on screen. A refresh replaces the data, sets the
                    // adapter again so the pager rebuilds its pages, and resets the PageListener.
                    // Load-more appends the new items.
                    public void handleVideos(List<VideoInfo> infos) {
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        if (infos.size() == 0) {
                            noMoreData = true;
                            return;
                        }
                        if (refresh) {
                            pagerAdapter.setData(infos);
                            viewPager.setAdapter(pagerAdapter);
                            pageListener.reset();
                        } else {
                            pagerAdapter.addData(infos);
                            pagerAdapter.notifyDataSetChanged();
                        }
                        // Advanced only after a success that is not empty, so a failed or empty
                        // page is requested again with the same number.
                        pageNumber++;
                    }
                });
    }

    /**
     * The refresh gesture is allowed only on page 0 in home mode. Load-more fires on the last
     * three pages; with 20 items that is indexes 17 to 19. The "no more videos" toast shows only
     * on the last page, and only after loadVideos has already returned early because noMoreData
     * was set.
     */
    @Override
    public void onPageSelected(int position) {
        refreshLayout.setEnabled(position == 0 && isHome);
        if (isHome && position >= pagerAdapter.getCount() - 3) {
            loadVideos(false);
            if (position == pagerAdapter.getCount() - 1 && noMoreData) {
                ToastUtils.showToastRes(R.string.no_more_videos);
            }
        }
    }

    /**
     * Called by HomeFragment when its hidden state changes. It returns early while no view is
     * bound, and it pauses or resumes only the page at the current index.
     */
    public void setPlaybackState(boolean play) {
        if (viewPager == null) return;
        final int currentItem = viewPager.getCurrentItem();
        if (pagerAdapter.getCount() > 0) {
            final PlayerFragment fragment = (PlayerFragment) pagerAdapter.getItem(currentItem);
            if (play) {
                fragment.resume();
            } else {
                fragment.pause();
            }
        }
    }

    /**
     * Resumes only the current page. The count check keeps getItem from being called on an empty
     * adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        final int currentItem = viewPager.getCurrentItem();
        if (pagerAdapter.getCount() > 0) {
            ((PlayerFragment) pagerAdapter.getItem(currentItem)).resume();
        }
    }

    /**
     * Pauses only the current page. The same count check as in onResume applies.
     */
    @Override
    public void onPause() {
        super.onPause();
        final int currentItem = viewPager.getCurrentItem();
        if (pagerAdapter.getCount() > 0) {
            ((PlayerFragment) pagerAdapter.getItem(currentItem)).pause();
        }
    }

    /**
     * Updates the follow flag on every loaded video whose userId matches the event's userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(UserFlag userFlag) {
        for (VideoInfo vi : pagerAdapter.getDataList()) {
            if (vi.userId.equals(userFlag.userId)) {
                vi.setIsFollow(userFlag.followed);
            }
        }
    }

    /**
     * In home mode this clears the list, shows the spinner and reloads from page 1. If a request
     * is already in flight, the refresh is dropped as loadVideos describes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isHome) {
            pagerAdapter.setData(null);
            pagerAdapter.notifyDataSetChanged();
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick() {
        Navigator.startActivity(getContext(), SearchActivity.class);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away; this matches the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 视频播放页adapter
     */
    class VideoPagerAdapter extends DataPagerAdapter<VideoInfo> {

        /**
         * Uses this fragment's child fragment manager, so the player pages are children of this
         * fragment.
         */
        public VideoPagerAdapter(Fragment fragment) {
            super(fragment.getActivity(), fragment.getChildFragmentManager());
        }

        @Override
        public CharSequence createTitle(int position, VideoInfo info) {
            return getPageTitleText(position, info);
        }

        @Override
        public Fragment createFragment(int position, VideoInfo info) {
            return createPlayerFragment(position, info);
        }

        /**
         * Each page gets its own bundle: one VideoInfo, its index, the mode flag, and userId under
         * "curUserId", which is null in home mode. The last argument is true only for the page at
         * the adapter's current position.
         */
        public Fragment createPlayerFragment(int position, VideoInfo videoInfo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_VIDEOS, videoInfo);
            bundle.putInt(KEY_POSITION, position);
            bundle.putBoolean(KEY_IS_HOME, isHome);
            bundle.putString("curUserId", userId);
            return AutoLoadFragment.newInstance(activity,
                    PlayerFragment.class,
                    bundle,
                    position == getCurrentPosition());
        }

        /**
         * Pages have no titles, so this always returns null.
         */
        public CharSequence getPageTitleText(int position, final VideoInfo info) {
            return null;
        }
    }
}
