/*
 * Lists the praise entries from VideoRequests.praiseList, page by page, with pull-to-refresh and
 * load-more. init and onRefresh request page 1, and the adapter's load-more callback requests the
 * next page. Every request goes through loadPraiseList, which replaces or appends rows and
 * advances current. Tapping an avatar opens that user's personal page. Tapping a thumbnail fetches
 * the video's details and opens the player.
 */
package com.obdetec.llws.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.obdetec.llws.data.CountValue;
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.video.VideoRequests;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Praise;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.resp.PraiseListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：赞过我的	</br>
 */
public class PraiseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent with every praiseList request.
     */
    private static final int SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private PraiseAdapter adapter;
    /**
     * One-based number of the next page to request. It advances only after a successful page that
     * is not the last, and onRefresh resets it to 1.
     */
    private int current = 1;

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The adapter calls this near the list's end. It fetches page current, which the last
            // success already advanced.
            loadPraiseList();
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The avatar opens the sender's page by fromUserId, and the thumbnail plays the video
            // identified by svId.
            Praise praise = (Praise) adapter.getItem(position);
            if (view.getId() == R.id.headImageView) {
                PersonalPageActivity.start(PraiseListActivity.this, praise.fromUserId);
            } else if (view.getId() == R.id.videoThumbnailImageView) {
                playVideo(praise.svId);
            }
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PraiseListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.praise);

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_dc2722));
        adapter = new PraiseAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        // Each page reports its outcome back to the adapter through loadMoreEnd, loadMoreComplete
        // or loadMoreFail in loadPraiseList.
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        adapter.setEmptyView(R.layout.empty_praise);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void init() {
        // The first load runs under the loading indicator, which both the success and the error
        // paths hide.
        showLoading();
        loadPraiseList();
    }

    private void loadPraiseList() {
        // The requested page is captured here. The callbacks then judge the response by that page,
        // even if onRefresh changes current while the request is in flight.
        final int page = current;
        VideoRequests.praiseList(current, SIZE)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<PraiseListResp>() {
                    @Override
                    public void onSuccess(PraiseListResp data) {
                        handlePraiseList(data);
                    }

                    public void handlePraiseList(PraiseListResp resp) {
                        // Page 1 replaces all rows, so a refresh drops earlier pages. Later pages
                        // are appended.
                        if (page == 1) {
                            adapter.setNewData(resp.praiseList);
                        } else {
                            adapter.addData(resp.praiseList);
                        }

                        // resp.pages is compared against the page just loaded. For example, with
                        // pages 3, loading page 2 completes load-more and sets current to 3.
                        // Loading page 3 ends load-more, so no further page is requested.
                        if (page >= resp.pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            current = page + 1;
                        }

                        // Every successful page, whether from refresh or load-more, posts
                        // resp.total as a CountValue event.
                        EventBus.getDefault().post(new CountValue(resp.total));

                        hideLoading();
                        // Stops the pull-to-refresh spinner in case this request came from
                        // onRefresh.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String msg) {
                        // current is left unchanged on failure, so a retried load-more asks for
                        // the same page.
                        adapter.loadMoreFail();
                        ToastUtils.showToast(msg);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * A praise row carries only the video id and cover, so the full VideoInfo is fetched before
     * the player opens.
     */
    private void playVideo(String videoId) {
        showLoading();
        VodUserApi.queryVideoInfo(videoId)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<VideoInfo>() {
                    @Override
                    public void onSuccess(VideoInfo videoInfo) {
                        handleVideoInfo(videoInfo);
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    public void handleVideoInfo(VideoInfo videoInfo) {
                        hideLoading();
                        // A null body only hides the loading indicator and opens nothing.
                        if (videoInfo != null) {
                            // The player receives a one-item list, starting index 0 and the
                            // signed-in user's id.
                            PlayerActivity.start(PraiseListActivity.this, Arrays.asList(videoInfo), 0, UserManager.getUserId());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // With current at 1, the response takes the setNewData branch and replaces the whole list.
        current = 1;
        loadPraiseList();
    }

    private static class PraiseAdapter extends BaseQuickAdapter<Praise, BaseViewHolder> {

        public PraiseAdapter() {
            super(R.layout.item_praise);
        }

        @Override
        protected void convert(BaseViewHolder helper, Praise item) {
            bindPraiseItem(helper, item);
        }

        protected void bindPraiseItem(BaseViewHolder helper, Praise item) {
            ImageView headImageView = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(item.headImgUrl, R.mipmap.ic_default_avatar, headImageView);

            ImageView videoThumbnailImageView = helper.getView(R.id.videoThumbnailImageView);
            ImageLoader.loadWithPlaceholder(item.frontcover, R.mipmap.bg_default_video, videoThumbnailImageView);

            helper.setText(R.id.nameTextView, mContext.getString(R.string.format_at_name, item.nickName))
                    .setText(R.id.timeTextView, item.createTime);

            // Clicks on the registered child ids go to itemChildClickListener, which tells them
            // apart by view id.
            helper.addOnClickListener(R.id.videoThumbnailImageView);
            helper.addOnClickListener(R.id.headImageView);
            helper.addOnClickListener(R.id.videoThumbnailImageView);
        }
    }
}
