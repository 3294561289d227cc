/*
 * Lists the comments on the user's videos with pull-to-refresh and paging of 20 items per request.
 * loadComments is the single loader used by the first load, by load-more and by refresh. Which
 * page it fetches depends on the shared counter current. Tapping an avatar opens that commenter's
 * personal page. Tapping a thumbnail fetches the video's info and opens the player with just that
 * video.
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
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.video.VideoRequests;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Comment;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.resp.CommentListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Arrays;

public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size sent with each request.
     */
    private static final int SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private CommentAdapter adapter;
    /**
     * Next page to request, 1-based. onRefresh resets it to 1, and it advances only after a page
     * loads successfully.
     */
    private int current = 1;

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadComments();
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Click positions come from the adapter, so each one maps to a loaded Comment.
            Comment item = (Comment) adapter.getItem(position);
            if (view.getId() == R.id.headImageView) {
                PersonalPageActivity.start(CommentListActivity.this, item.fromUserId);
            } else if (view.getId() == R.id.videoThumbnailImageView) {
                openVideo(item.svId);
            }
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommentListActivity.class));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.comment);
        // Tints the refresh spinner.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_dc2722));
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more fires when the list is scrolled to its end and calls the same loader as
        // refresh.
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        adapter.setOnItemChildClickListener(childClickListener);
        // Shown when the loaded list is empty.
        adapter.setEmptyView(R.layout.empty_comment);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void init() {
        // The first load shows a blocking indicator; later loads rely on the list footer or the
        // refresh spinner.
        showLoading();
        loadComments();
    }

    private void loadComments() {
        // The requested page is captured so the response is handled against the page it asked for,
        // even if current changes during the call.
        final int page = current;
        // The first argument is null; the request is bound to the activity lifecycle so it does
        // not deliver after the screen is gone.
        VideoRequests.getCommentList(null, current, SIZE).as(bindLifecycle())
                .subscribe(new BaseRespObserver<CommentListResp>() {
                    @Override
                    public void onSuccess(CommentListResp resp) {
                        onCommentsLoaded(resp);
                    }

                    public void onCommentsLoaded(CommentListResp resp) {
                        // Page 1 replaces the list, which is how a pull-to-refresh drops stale
                        // rows. Later pages are appended.
                        if (page == 1) {
                            adapter.setNewData(resp.commentList);
                        } else {
                            adapter.addData(resp.commentList);
                        }
                        // For example, with pages = 3, loading page 3 ends paging, while page 2
                        // sets current to 3 for the next load-more.
                        if (page >= resp.pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            current = page + 1;
                        }
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String err) {
                        // On failure current is left unchanged, so retrying load-more asks for the
                        // same page again.
                        adapter.loadMoreFail();
                        ToastUtils.showToast(err);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void openVideo(String videoId) {
        showLoading();
        // The thumbnail carries only the video id, so the full VideoInfo is fetched before the
        // player can open.
        VodUserApi.queryVideoInfo(videoId).as(bindLifecycle())
                .subscribe(new BaseRespObserver<VideoInfo>() {
                    @Override
                    public void onSuccess(VideoInfo data) {
                        onVideoLoaded(data);
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    public void onVideoLoaded(VideoInfo videoInfo) {
                        hideLoading();
                        if (videoInfo != null) {
                            // The player gets a one-item list starting at index 0, together with
                            // the current user's id.
                            PlayerActivity.start(CommentListActivity.this,
                                    Arrays.asList(videoInfo), 0, UserManager.getUserId());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page so the next response replaces the data.
        current = 1;
        loadComments();
    }

    private static class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.item_my_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            convertComment(helper, item);
        }

        protected void convertComment(BaseViewHolder helper, Comment comment) {
            ImageView headImageView = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(comment.headImgUrl, R.mipmap.ic_default_avatar, headImageView);
            ImageView videoThumbnailImageView = helper.getView(R.id.videoThumbnailImageView);
            ImageLoader.loadWithPlaceholder(comment.frontcover, R.mipmap.bg_default_video, videoThumbnailImageView);
            // The commenter's name is wrapped by a format string, and the time string is shown as
            // received.
            helper.setText(R.id.nameTextView, mContext.getString(R.string.format_at_name, comment.nickName))
                    .setText(R.id.descTextView, comment.content)
                    .setText(R.id.timeTextView, comment.createTime);
            // Registering both views as child-click targets routes their taps to
            // childClickListener.
            helper.addOnClickListener(R.id.headImageView);
            helper.addOnClickListener(R.id.videoThumbnailImageView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

}
