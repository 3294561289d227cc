/*
 * Plays one short video inside a swipeable feed and shows its author, title, music line, praise
 * and comment counts over it. onCreate reads the VideoInfo and flags from the arguments. initViews
 * fills the views and creates a TXVodPlayer that starts the URL and pauses at once. onLoad then
 * resumes or pauses as the page becomes visible or hidden. Player callbacks hide the cover, pick a
 * render mode, start a one-second timer that moves the progress bar, and report how much was
 * watched. Praise and follow changes are sent to the server and spread over EventBus so other
 * instances showing the same video or author stay in step.
 */
package com.obdetec.llws.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.MarqueeView;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.CountedText;
import com.obdetec.llws.data.LoginEvent;
import com.obdetec.llws.data.LogoutEvent;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.data.VideoState;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.video.VideoRequests;
import com.obdetec.llws.video.comment.CommentDialogFragment;
import com.obdetec.llws.video.comment.ShareDialogFragment;
import com.obdetec.llws.video.common.widget.beautysetting.RoundProgressBar;
import com.pingan.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.dalretec.modellib.net.resp.VoidObject;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance holds one video; isHome and curUserId decide whose videos count as "own" when
 * hiding the follow button and blocking avatar navigation.
 */
public class PlayerFragment extends AutoLoadFragment implements ITXVodPlayListener {
    /**
     * Argument key for the serialized VideoInfo written by newInstance and read back in onCreate.
     */
    public static final String VIDEOS_KEY = "videos";

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.iv_pause)
    ImageView pauseIv;

    @BindView(R.id.iv_cover)
    ImageView coverIv;

    @BindView(R.id.iv_avatar)
    CircleImageView avatarIv;

    @BindView(R.id.iv_follow)
    ImageView followIv;

    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_praise)
    TextView praiseTv;

    @BindView(R.id.tv_comment)
    TextView commentTv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.view_player)
    TXCloudVideoView playerView;

    @BindView(R.id.progress)
    RoundProgressBar progressBar;

    @BindView(R.id.tv_music_desc)
    MarqueeView musicDescView;

    @BindView(R.id.progressbar)
    ProgressBar videoProgressView;

    /**
     * Stays null when the fragment has no arguments; most handlers return early in that case.
     */
    private VideoInfo videoInfo;

    private TXVodPlayer player;
    private int position;
    private int currentPosition;
    /**
     * Subscription of the playback progress timer from startProgressTimer, disposed in
     * onDestroyView.
     */
    private Disposable disposable;

    /**
     * playing follows the user's taps in onPauseClick, not the player's own state; praised is the
     * praise state shown on screen, which may differ from videoInfo.isPraised() until sendPraise
     * succeeds.
     */
    private boolean playing = true, praised;
    /**
     * True on the home feed: the back button is hidden, "own" means the logged-in user, and resume
     * also checks the current MainActivity tab.
     */
    private boolean isHome;
    private String curUserId;

    /**
     * Arguments go into a Bundle so they survive re-creation of the fragment; the VideoInfo is
     * stored with putSerializable.
     */
    public static PlayerFragment newInstance(VideoInfo video, int position, int currentPosition, boolean isHome, String curUserId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(VIDEOS_KEY, video);
        args.putInt("position", position);
        args.putInt("currentPosition", currentPosition);
        args.putBoolean("isHome", isHome);
        args.putString("curUserId", curUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and videoInfo stays null.
        Bundle args = getArguments();
        if (args != null) {
            videoInfo = (VideoInfo) args.getSerializable(VIDEOS_KEY);
            position = args.getInt("position");
            currentPosition = args.getInt("currentPosition");
            isHome = args.getBoolean("isHome");
            curUserId = args.getString("curUserId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_player_content;
    }

    @Override
    public void initViews() {
        backIv.setVisibility(isHome ? View.GONE : View.VISIBLE);
        if (videoInfo != null) {
            nameTv.setText("@" + videoInfo.nickName);
            titleTv.setText(videoInfo.title);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
            // The title is held to two thirds of the screen width, e.g. 720 px on a 1080 px wide
            // screen.
            lp.width = ScreenUtils.getScreenWidth(getContext()) * 2 / 3;
            titleTv.setLayoutParams(lp);

            musicDescView.setContent(videoInfo.musicDesc);
            ImageLoader.load(videoInfo.frontCover, coverIv);
            // For the logged-in user's own video the avatar comes from UserManager instead of the
            // URL carried by the video.
            String avatarUrl = videoInfo.userId.equals(UserManager.getUserId()) ?
                    UserManager.getAvatar() : videoInfo.headImgUrl;
            ImageLoader.loadWithPlaceholder(avatarUrl, R.mipmap.ic_default_avatar, avatarIv);
            if (UserManager.haveLogin()) {
                // The follow button shows only when the author is neither the reference user nor
                // already followed; the reference user is the logged-in one on home and curUserId
                // elsewhere.
                if (isHome) {
                    followIv.setVisibility(!videoInfo.userId.equals(UserManager.getUserId())
                            && !videoInfo.isFollow() ? View.VISIBLE : View.GONE);
                } else {
                    followIv.setVisibility(!videoInfo.userId.equals(curUserId) && !videoInfo.isFollow() ? View.VISIBLE : View.GONE);
                }
            } else {
                followIv.setVisibility(View.GONE);
            }

            praiseTv.setText(String.valueOf(videoInfo.praiseNumber));
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(0,
                    videoInfo.isPraised() ? R.mipmap.ic_praise_selected : R.mipmap.ic_praise_normal,
                    0, 0);
            // Starting equal to the server state means sendPraise sends nothing until a toggle
            // makes the two differ.
            praised = videoInfo.isPraised();
            commentTv.setText(String.valueOf(videoInfo.commentNumber));
        }
        progressBar.setCricleProgressColor(ContextCompat.getColor(getContext(), R.color.red_dc2722));
        progressBar.setCricleColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // Needs praiseTv bound, so it must run after view binding.
        bindPraiseClick();
        player = new TXVodPlayer(getContext());
        player.setPlayerView(playerView);
        player.setVodListener(this);
        if (videoInfo != null) {
            // Loading starts now and is paused right away, so the video buffers without playing
            // until onLoad sees the page visible.
            player.startPlay(videoInfo.playUrl);
            pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; the handlers touch views, so they only
        // receive events while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoad(boolean firstLoad, boolean isVisibleToUser) {
        if (videoInfo == null) return;
        if (isVisibleToUser) {
            resume();
        } else {
            pause();
            // Passing true applies the 10 percent threshold in reportPlayProgress.
            reportPlayProgress(true);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        playerView.onDestroy();
        playerView = null;
        // The listener is cleared before stopping so onPlayEvent does not run against views
        // already released here.
        player.setVodListener(null);
        player.stopPlay(true);
        player = null;
        // Stops the once-a-second callback, which reads player and the progress view.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    private void reportPlayProgress(boolean pause) {
        if (!UserManager.haveLogin()) return;
        if (videoInfo == null) return;
        if (player == null) return;
        float playedTime = player.getCurrentPlaybackTime();
        float durationTime = player.getDuration();
        // Whole percent of the video watched: 30 of 120 seconds gives 25.
        int progress = (int) (playedTime / durationTime * 100);
        // when leaving the page, only report if at least 10% was watched
        if (pause && progress < 10) return;
        // Duration is sent cast to int, dropping the fraction; the request is bound to the
        // fragment's lifecycle so its result is dropped after destroy.
        VideoRequests.reportVideoPlayed(videoInfo.id,
                (int) durationTime, progress)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject voidObject) {
                        XLog.i("videoPlayed %s", videoInfo.title);
                    }

                    @Override
                    public void onError(String msg) {
                        XLog.e(msg);
                    }
                });
    }

    public void resume() {
        // On the home feed a page resumes only while MainActivity is on its first tab, so a video
        // behind another tab stays paused.
        if (isHome && getActivity() instanceof MainActivity
                && ((MainActivity) getActivity()).getCurrentPosition() != 0) return;
        if (player == null) return;
        player.resume();
        // pauseIv is null after unbinding; the check lets resume and pause be called at any time.
        if (pauseIv != null) {
            pauseIv.setVisibility(View.GONE);
        }
    }

    public void pause() {
        if (player == null) return;
        player.pause();
        if (pauseIv != null) {
            pauseIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Negative events are errors: the five listed codes get a message, any other negative code
        // passes msg as null, and in every case the method returns before the switch below.
        if (event < 0) {
            String msg = null;
            switch (event) {
                case -2302:
                    msg = "获取加速拉流地址失败";
                    break;
                case -2303:
                    msg = "文件不存在";
                    break;
                case -2304:
                    msg = "h265解码失败";
                    break;
                case -2305:
                    msg = "HLS解密key获取失败";
                    break;
                case -2306:
                    msg = "获取点播文件信息失败";
                    break;
                default:
                    break;
            }
            ToastUtils.showToast(msg);
            return;
        }

        switch (event) {
            case 2003:
                // hide the cover once video frames arrive
                coverIv.setVisibility(View.GONE);
                break;
            case 2009:
                // landscape videos use render mode 1, portrait ones rotation 0
                int width = param.getInt("EVT_PARAM1");
                int height = param.getInt("EVT_PARAM2");
                if (width > height) {
                    player.setRenderMode(1);
                } else {
                    player.setRenderRotation(0);
                }
                break;
            case 2013:
                // Each such event starts a timer and stores it in disposable.
                startProgressTimer();
                break;

            case 2006:
                // Passing false sends the report without the 10 percent threshold.
                resume();
                reportPlayProgress(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    private void startProgressTimer() {
        // interval ticks off the main thread, so observeOn moves each tick to the main thread
        // where the progress view may be updated.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (videoProgressView == null) return;
                        if (!player.isPlaying()) return;
                        float pos = player.getCurrentPlaybackTime();
                        // While the position is still zero the bar is left as it was.
                        if (pos == 0) return;
                        float duration = player.getDuration();
                        int progress = (int) (pos / duration * 100);
                        // Values of 99 and above show as full, e.g. 59.5 of 60 seconds gives 99,
                        // shown as 100.
                        if (progress >= 99) progress = 100;
                        videoProgressView.setProgress(progress);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick() {
        if (videoInfo == null) return;
        // Tapping the avatar of one's own video does nothing; "own" compares with the logged-in
        // user on home and with curUserId elsewhere.
        if (isHome) {
            if (videoInfo.userId.equals(UserManager.getUserId())) return;
        } else {
            if (videoInfo.userId.equals(curUserId)) return;
        }
        PersonalPageActivity.start(getActivity(), videoInfo.userId);
    }

    @OnClick(R.id.iv_follow)
    public void onFollowClick() {
        if (!UserManager.haveLogin()) {
            Navigator.startLoginActivity(getActivity());
            return;
        }
        if (videoInfo == null) return;
        // Asks for the opposite of the current follow flag; on success a UserFlag goes out so
        // every page with this author updates its button, while videoInfo's own flag is left
        // unchanged here.
        VodUserApi.follow(!videoInfo.isFollow(), videoInfo.userId)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<Map<String, Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> data) {
                        EventBus.getDefault().post(new UserFlag(videoInfo.userId, !videoInfo.isFollow()));
                        followIv.setVisibility(View.GONE);
                        ToastUtils.showToastRes(R.string.follow_success);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tv_comment)
    public void onCommentClick() {
        if (videoInfo == null) return;
        CommentDialogFragment.newInstance(videoInfo).show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.tv_share)
    public void onShareClick() {
        ShareDialogFragment.newInstance(videoInfo).show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.view_player)
    public void onPauseClick() {
        // Resource 0 clears the image shown over the video when playback resumes.
        if (playing) {
            pauseIv.setImageResource(R.mipmap.ic_pause);
            playing = false;
            pause();
        } else {
            pauseIv.setImageResource(0);
            playing = true;
            resume();
        }
    }

    private void bindPraiseClick() {
        // Each tap toggles the count and icon at once in map; debounce waits for 3 quiet seconds
        // and passes only the last value, so a burst of taps gives at most one request. Two taps
        // within 3 seconds return praised to its start value and sendPraise then sends nothing.
        RxView.clicks(praiseTv)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        // Without login the value is false, so if it is the last in the burst no
                        // request is made.
                        if (!UserManager.haveLogin()) {
                            Navigator.startLoginActivity(getActivity());
                            return false;
                        }
                        togglePraise();
                        return true;
                    }
                })
                .debounce(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enabled) throws Exception {
                        if (enabled) sendPraise();
                    }
                });
    }

    /**
     * Icon and count follow the state before the flip: with praised false and 5 praises, the icon
     * becomes selected, the count 6 and praised true.
     */
    private void togglePraise() {
        praiseTv.setCompoundDrawablesWithIntrinsicBounds(0,
                praised ? R.mipmap.ic_praise_normal : R.mipmap.ic_praise_selected,
                0, 0);
        if (praised) {
            videoInfo.praiseNumber--;
        } else {
            videoInfo.praiseNumber++;
        }
        praiseTv.setText(String.valueOf(videoInfo.praiseNumber));
        praised = !praised;
    }

    private void sendPraise() {
        if (!UserManager.haveLogin()) {
            ToastUtils.showToastRes(R.string.login_first);
            return;
        }
        if (videoInfo == null) return;
        // Equal states mean the taps cancelled out, so there is nothing to send.
        if (praised == videoInfo.isPraised()) return;
        VideoRequests.praiseVideo(videoInfo.id, videoInfo.userId, praised)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new BaseRespObserver<VoidObject>() {
                    @Override
                    public void onSuccess(VoidObject data) {
                        // The server state now matches the screen, so the next sendPraise compares
                        // against it.
                        videoInfo.setPraised(praised);
                        // isHome travels as event.fromHome, so onPraiseEvent ignores posts from
                        // pages in the same mode, including this one.
                        EventBus.getDefault().post(new VideoState(videoInfo, praised, isHome));
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiError) {
                            ApiError error = (ApiError) t;
                            // An ApiError with code 211006 is ignored without a toast; any other
                            // error shows its message.
                            if (error.getCode() == 211006) return;
                            ToastUtils.showToast(error.getMsg());
                        } else {
                            ToastUtils.showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(UserFlag event) {
        if (videoInfo == null || event == null) return;
        if (videoInfo.userId.equals(event.userId)) {
            // Applies to every video by that author, hiding the button on follow and showing it on
            // unfollow.
            followIv.setVisibility(event.followed ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(VideoState event) {
        if (videoInfo == null || event.video == null) return;
        // Only events from a page in the other mode are applied here.
        if (isHome == event.fromHome) return;
        if (event.video.id.equals(videoInfo.id)) {
            // praised is set to the opposite so togglePraise flips it to event.praised and moves
            // the count by one: event.praised true gives praised false, then a selected icon,
            // count plus one and praised true.
            praised = !event.praised;
            videoInfo.setPraised(event.praised);
            togglePraise();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (followIv != null && videoInfo != null) {
            // Same rule as in initViews, run again after login because the user it compares with
            // may have changed.
            followIv.setVisibility(!videoInfo.userId.equals(isHome ? UserManager.getUserId() : curUserId)
                    && !videoInfo.isFollow() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (followIv != null) {
            followIv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentUpdateEvent(CountedText event) {
        // Only the matching video is updated, and the count is replaced by event.count rather than
        // added to.
        if (videoInfo == null || !videoInfo.id.equals(event.videoId)) return;
        videoInfo.commentNumber = event.count;
        commentTv.setText(String.valueOf(videoInfo.commentNumber));
    }

}
