/*
 * Lists the accounts a user follows, with pull-to-refresh, paged load-more and a follow toggle on
 * each row. The user id comes from the launch intent. An empty id, or the signed-in user's id,
 * marks the list as the user's own, which picks the title, the empty view and the row description.
 * Paging state lives in current: loadFollowList reads it, advances it only after a non-final page,
 * and onRefresh resets it to 1. Each load posts a UserTally with the total, and each successful
 * toggle posts a UserFlag with the new state, so other screens can update their counts and
 * buttons.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.data.UserTally;
import com.video.VideoRequests;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Follow;
import com.dalretec.modellib.data.resp.FollowListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for the user id extra, written by start and read in init.
     */
    private static final String EXTRA_USER_ID = "userId";
    private static final int SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private FollowListAdapter adapter;
    private String userId;
    /**
     * Decides the row description text as well as the title and the empty view.
     */
    private boolean isMine;
    /**
     * 1-based number of the next page to request.
     */
    private int current = 1;

    public static void start(Activity context, String userId) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Called by the adapter when more rows are wanted; it requests the page held in current.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadFollowList();
        }
    };

    @Override
    public void initViews() {
        initBackButton();
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_dc2722));
        adapter = new FollowListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come only from views registered with addOnClickListener in
                // renderItem; the follow button is the one handled.
                if (view.getId() == R.id.followButton) {
                    Follow item = FollowListActivity.this.adapter.getItem(position);
                    // getItem gives null for a position outside the data, and the click is then
                    // ignored.
                    if (item == null) {
                        return;
                    }
                    toggleFollow(position, item);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void toggleFollow(final int position, final Follow follow) {
        showLoading();
        // Sends the opposite of the row's current state: a followed row asks to unfollow, and an
        // unfollowed one asks to follow.
        VodUserApi.follow(!follow.isFollow(), follow.toUserId)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<Map<String, Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> payload) {
                        onToggleFollowSuccess(payload);
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    public void onToggleFollowSuccess(Map<String, Integer> payload) {
                        hideLoading();
                        // Both the event and the row take the new state computed from the pre-flip
                        // value; posting before the flip keeps the event from reading the already
                        // flipped flag.
                        EventBus.getDefault().post(new UserFlag(follow.toUserId, !follow.isFollow()));
                        follow.setIsFollow(!follow.isFollow());
                        // Passing the item as payload lets the adapter refresh just that one row.
                        adapter.notifyItemChanged(position, follow);
                    }
                });
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(EXTRA_USER_ID);
        }
        // A null or empty id counts as the signed-in user's own list; equals is only reached when
        // the id is non-empty, so a missing extra cannot throw here.
        isMine = TextUtils.isEmpty(userId) || userId.equals(UserManager.getUserId());

        if (isMine) {
            setTitle(R.string.my_follow);
            adapter.setEmptyView(R.layout.empty_follow);
        } else {
            setTitle(R.string.ta_follow);
            adapter.setEmptyView(R.layout.empty_follow_other);
        }
        showLoading();
        loadFollowList();
    }

    private void loadFollowList() {
        // The page is captured now, so the response is handled for the page that was asked for
        // even if current changes while the request runs, for example after a refresh.
        final int page = current;
        VideoRequests.followList(current, SIZE, userId)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<FollowListResp>() {
                    @Override
                    public void onSuccess(FollowListResp payload) {
                        onFollowListLoaded(payload);
                    }

                    @Override
                    public void onError(String error) {
                        // current is not advanced on failure, so the next load asks for the same
                        // page again.
                        adapter.loadMoreFail();
                        ToastUtils.showToast(error);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }

                    public void onFollowListLoaded(FollowListResp payload) {
                        // Page 1 replaces the data, which is how a refresh clears old rows; later
                        // pages are appended.
                        if (page == 1) {
                            adapter.setNewData(payload.followList);
                        } else {
                            adapter.addData(payload.followList);
                        }

                        // Example: with pages = 3, loading page 1 sets current to 2 and page 2
                        // sets it to 3; page 3 ends load-more and leaves current at 3.
                        if (page >= payload.pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            current = page + 1;
                        }

                        // The total is reported for userId as read from the intent.
                        EventBus.getDefault().post(new UserTally(userId, payload.total));
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next response replace the list rather than add to it.
        current = 1;
        loadFollowList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

    private class FollowListAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

        public FollowListAdapter() {
            super(R.layout.item_follow);
        }

        /**
         * Binds one row: the avatar, the name through the format_at_name template, a description
         * that depends on isMine, and the follow button.
         */
        protected void renderItem(BaseViewHolder helper, Follow item) {
            ImageView headIv = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(item.headImgUrl,
                    R.mipmap.ic_default_avatar, headIv);
            helper.setText(R.id.nameTextView,
                    mContext.getString(R.string.format_at_name, item.nickName))
                    .setText(R.id.descTextView, isMine ? R.string.thanks_follow :
                            R.string.thanks_follow_other);
            helper.addOnClickListener(R.id.followButton);
            Button followBtn = helper.getView(R.id.followButton);

            // The button is hidden on the signed-in user's own row, so no toggle is offered there.
            if (item.toUserId.equals(UserManager.getUserId())) {
                followBtn.setVisibility(View.GONE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
            }

            // Three states: followed by both sides, followed only by this user, and not followed.
            // The first two share the gray background and differ only in text.
            if (item.isFollow()) {
                if (item.isFollowMe()) {
                    followBtn.setText(R.string.both_followed);
                    followBtn.setBackgroundResource(R.drawable.bg_gray_round_btn);
                } else {
                    followBtn.setText(R.string.followed);
                    followBtn.setBackgroundResource(R.drawable.bg_gray_round_btn);
                }
            } else {
                followBtn.setText(R.string.follow);
                followBtn.setBackgroundResource(R.drawable.bg_btn_orange);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Follow item) {
            renderItem(helper, item);
        }
    }
}
