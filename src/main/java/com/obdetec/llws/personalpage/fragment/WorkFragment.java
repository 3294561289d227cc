/*
 * Shows one user's videos in a three-column grid that pages in more items as it scrolls; the
 * vodLove argument chooses between the user's uploads and the videos they liked. onCreate reads
 * the user and the mode, initViews builds the grid, the empty view and the cover size, and onLoad
 * starts the first fetch once, only when the user's count for that mode is non-zero. loadPage
 * serves both the first load and load-more: it reads and advances the page counter `current`,
 * replaces or appends data, and posts the total on EventBus. Taps play, warn or open a status
 * screen by status code, and prependVideo and removeVideo edit the list in place.
 */
package com.obdetec.llws.personalpage.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.GridDividerDecoration;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserCountEntry;
import com.obdetec.llws.data.UserCountRecord;
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.home.activity.VideoStatusActivity;
import com.pingan.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.model.VodUserInfo;
import com.dalretec.modellib.data.resp.VodPageResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkFragment extends AutoLoadFragment {

  /**
   * Argument keys. A Serializable VodUserInfo is expected under KEY_VOD_USER_INFO and a boolean
   * mode under KEY_VOD_LOVE.
   */
  public static final String KEY_VOD_USER_INFO = "vodUserInfo";
  public static final String KEY_VOD_LOVE = "vodLove";

  private static final int GRID_SPAN_COUNT = 3;
  /**
   * Page size sent with every request, in both modes.
   */
  private static final int SIZE = 20;
  @BindView(R.id.id_stickynavlayout_innerscrollview)
  RecyclerView workListView;
  private WorkAdapter workAdapter;
  /**
   * 1-based number of the next page to request. It advances only after a successful page that is
   * not the last, so a failed load-more retries the same page.
   */
  private int current = 1;
  private VodUserInfo vodUserInfo;
  private boolean isVodLove;

  /**
   * Called by the adapter when the grid scrolls to its end; it fetches page `current`.
   */
  private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
    @Override
    public void onLoadMoreRequested() {
      loadPage();
    }
  };

  private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
      List<VideoInfo> playList = new ArrayList<>();
      // status 2: playable video
      if (videoInfo.status == 2) {
        // The play list keeps only status-2 items, in adapter order, so index is the tapped item's
        // position among playable ones. For example, with items of status [1, 2, 2] and a tap on
        // the third, the list has two entries and index is 1.
        for (VideoInfo info : (List<VideoInfo>) adapter.getData()) {
          if (info.status == 2) {
            playList.add(info);
          }
        }
        int index = playList.indexOf(videoInfo);
        PlayerActivity.start(getContext(), playList, index, vodUserInfo.userId);
      } else if (videoInfo.status == 5 || videoInfo.status == 6) {
        // status 5, 6: video taken down
        ToastUtils.showToastRes(R.string.video_obtain_tips);
      } else if (videoInfo.status == 0 || videoInfo.status == 1 ||
          videoInfo.status == 3 || videoInfo.status == 4) {
        // Statuses 0 and 1 (under review) and 3 and 4 (publishing failed) open the status screen.
        // Codes outside 0 to 6 fall through every branch and the tap does nothing.
        VideoStatusActivity.start(getContext(), videoInfo);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // With no arguments, vodUserInfo stays null and isVodLove stays false, and onLoad then skips
    // loading entirely.
    if (bundle != null) {
      vodUserInfo = (VodUserInfo) bundle.getSerializable(KEY_VOD_USER_INFO);
      isVodLove = bundle.getBoolean(KEY_VOD_LOVE);
    }
  }

  @Override
  public void initViews() {
    workListView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SPAN_COUNT));
    GridDividerDecoration decoration = new GridDividerDecoration(getContext(), 0);
    GradientDrawable drawable = new GradientDrawable();
    // spaceV is used twice: as the divider width and as the gap subtracted in the item width
    // below.
    int spaceV = getContext().getResources().getDimensionPixelSize(R.dimen.space_5);
    // Only the width of the divider drawable is non-zero.
    drawable.setSize(spaceV, 0);
    decoration.setDrawable(drawable);
    workListView.addItemDecoration(decoration);
    workAdapter = new WorkAdapter();
    workListView.setAdapter(workAdapter);
    workAdapter.setOnLoadMoreListener(loadMoreListener, workListView);
    workAdapter.setOnItemClickListener(itemClickListener);
    // Compares with the logged-in user's id, which requires userId to be non-null whenever
    // vodUserInfo is present. The mode and the ownership together pick one of four empty layouts.
    boolean isMe = vodUserInfo != null && vodUserInfo.userId.equals(UserManager.getUserId());
    int emptyViewId;
    if (isVodLove) {
      emptyViewId = isMe ? R.layout.empty_like_work : R.layout.empty_like_work_other;
    } else {
      emptyViewId = isMe ? R.layout.empty_work : R.layout.empty_work_other;
    }
    workAdapter.setEmptyView(emptyViewId);

    int wPadding = getContext().getResources().getDimensionPixelSize(R.dimen.space_15);
    // Screen width minus padding on both sides and two gaps, shared over three columns. For
    // example, 1080 px, wPadding 45 and spaceV 15 give (1080 - 90 - 30) / 3 = 320. The height is
    // then 320 * 1.3392857 + 0.5 = 429.07, which truncates to 429, so adding 0.5 rounds to the
    // nearest pixel.
    float itemWidth = (ScreenUtils.getScreenWidth(getContext()) - wPadding * 2 - spaceV * 2) / (GRID_SPAN_COUNT * 1.0f);
    // cover height is width times a fixed aspect ratio
    workAdapter.setImageSize((int) (itemWidth + 0.5f), (int) (itemWidth * 1.3392857f + 0.5f));
  }

  @Override
  public void onLoad(boolean firstLoad, boolean isVisibleToUser) {
    // Only the first load fetches; later visibility changes do not reload.
    if (firstLoad) {
      // A zero count for the chosen mode skips the request, leaving the adapter empty so the empty
      // view from initViews applies.
      if (vodUserInfo == null ||
          (isVodLove && vodUserInfo.vodLoveTotal == 0) ||
          (!isVodLove && vodUserInfo.vodTotal == 0)) {
        return;
      }
      // showLoading is matched by hideLoading in both callbacks of loadPage.
      showLoading();
      loadPage();
    }
  }

  /**
   * Both endpoints take the same page, size and user id, so isVodLove alone picks which list is
   * fetched.
   */
  private void loadPage() {
    (isVodLove ? VodUserApi.vodLovePage(current, SIZE, vodUserInfo.userId)
        : VodUserApi.vodpage(current, SIZE, vodUserInfo.userId))
        .as(bindToLifecycle())
        .subscribe(new BaseRespObserver<VodPageResp>() {

          @Override
          public void onSuccess(VodPageResp resp) {
            // Page 1 replaces any existing data; later pages are appended.
            if (current == 1) {
              workAdapter.setNewData(resp.vodList);
            } else {
              workAdapter.addData(resp.vodList);
            }
            // resp.pages is compared as the last page number. With pages = 3, loads for pages 1
            // and 2 move current on to 2 and then 3; the load for page 3 calls loadMoreEnd, so no
            // further requests are made.
            if (current >= resp.pages) workAdapter.loadMoreEnd();
            else {
              workAdapter.loadMoreComplete();
              current++;
            }
            // Posts the total with the user id after every successful page. The event type follows
            // the mode: UserCountEntry for liked videos, UserCountRecord for uploads.
            EventBus.getDefault().post(isVodLove ? new UserCountEntry(resp.total, vodUserInfo.userId) :
                new UserCountRecord(resp.total, vodUserInfo.userId));
            hideLoading();
          }

          @Override
          public void onError(String msg) {
            // current is left unchanged, so the retry offered by loadMoreFail requests the same
            // page again.
            workAdapter.loadMoreFail();
            ToastUtils.showToast(msg);
            hideLoading();
          }
        });
  }

  /**
   * Inserts at the top and scrolls there so the new item is visible. current is not changed.
   */
  public void prependVideo(VideoInfo video) {
    workAdapter.addData(0, video);
    workListView.scrollToPosition(0);
  }

  /**
   * Linear search by id using equals on each item's id. Only the first match is removed, and
   * nothing happens if no item matches.
   */
  public void removeVideo(VideoInfo video) {
    int removeIndex = -1;
    for (int i = 0; i < workAdapter.getData().size(); i++) {
      if (workAdapter.getData().get(i).id.equals(video.id)) {
        removeIndex = i;
        break;
      }
    }
    if (removeIndex != -1) {
      workAdapter.remove(removeIndex);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_work;
  }


  /**
   * Binds list_item_work for each VideoInfo: the like count, the cover, and a status badge or
   * taken-down label.
   */
  static class WorkAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private int itemWidth;
    private int itemHeight;

    public WorkAdapter() {
      super(R.layout.list_item_work);
    }

    /**
     * Must be called before items bind for the sizing to take effect. If either value is zero, the
     * sizes from the item layout are used.
     */
    public void setImageSize(int itemWidth, int itemHeight) {
      this.itemWidth = itemWidth;
      this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
      convertVideo(helper, item);
    }

    protected void convertVideo(BaseViewHolder helper, VideoInfo item) {
      helper.setText(R.id.likeNumTextView, String.valueOf(item.praiseNumber));
      ImageView imageView = helper.getView(R.id.workImageView);
      // Changes the existing layout params of the cover view in place, and only when both
      // dimensions are set.
      if (itemWidth != 0 && itemHeight != 0) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
      }
      // bg_default_video is shown as the placeholder while the cover loads.
      ImageLoader.loadWithPlaceholder(item.frontCover, R.mipmap.bg_default_video, imageView);

      ImageView statusImageView = helper.getView(R.id.statusImageView);
      View downTextView = helper.getView(R.id.videoDownTextView);
      // Every branch sets the visibility of both views because view holders are recycled; a branch
      // that left one view untouched would show state from a previous item.
      if (item.status == 0 || item.status == 1) {
        // under review
        downTextView.setVisibility(View.GONE);
        statusImageView.setImageResource(R.mipmap.ic_verifying);
        statusImageView.setVisibility(View.VISIBLE);
      } else if (item.status == 3 || item.status == 4) {
        // publishing failed
        downTextView.setVisibility(View.GONE);
        statusImageView.setImageResource(R.mipmap.ic_publish_failed);
        statusImageView.setVisibility(View.VISIBLE);
      } else if (item.status == 5 || item.status == 6) {
        // taken down
        downTextView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.GONE);
      } else {
        // Status 2 and any unlisted code show neither the badge nor the taken-down label.
        downTextView.setVisibility(View.GONE);
        statusImageView.setVisibility(View.GONE);
      }
    }
  }
}
