/*
 * Lists the fans of a user, taken from the "userId" extra, with pull-to-refresh, paging of 20 and
 * follow toggling. init reads the user id, decides whether this is the signed-in user's own list,
 * sets the title and empty view, and starts the first load. loadFans fetches the page in current,
 * appends or replaces rows, and posts the returned total as a UserCount event. Tapping a follow
 * button sends the opposite follow state and, on success, flips the fan's flag locally and redraws
 * only that row.
 */
package com.obdetec.llws.notice.activity;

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
import com.obdetec.llws.data.UserCount;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.video.VideoRequests;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Fan;
import com.dalretec.modellib.data.resp.FanListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FanListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size sent with each request.
     */
    private static final int SIZE = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Intent extra for the user whose fans are listed; when empty it means the current user.
     */
    private static final String KEY_USER_ID = "userId";

    private FanAdapter adapter;
    /**
     * Next page to load, 1-based; it advances only after a successful page and is reset by
     * onRefresh.
     */
    private int current = 1;
    private String userId;
    /**
     * Chooses the title, the empty view and the row caption.
     */
    private boolean isSelfPage;

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadFans();
        }
    };

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, FanListActivity.class)
                .putExtra(KEY_USER_ID, userId));
    }

    @Override
    public void initViews() {
        initBackButton();
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_dc2722));
        adapter = new FanAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more calls the same loader, which reads current to decide the page.
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Fan item = FanListActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.headImageView:
                        PersonalPageActivity.start(FanListActivity.this, item.fromUserId);
                        break;
                    case R.id.followButton:
                        // A follow tap on a position with no item does nothing.
                        if (item == null) return;
                        toggleFollow(position, item);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void toggleFollow(final int position, final Fan fan) {
        showLoading();
        // Requests the opposite of the fan's current follow state for that fan's user id.
        VodUserApi.follow(!fan.isFollow(), fan.fromUserId)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<Map<String, Integer>>() {
                    @Override
                    public void onSuccess(Map<String, Integer> data) {
                        onFollowChanged(data);
                    }

                    @Override
                    public void onError(String err) {
                        hideLoading();
                        ToastUtils.showToast(err);
                    }

                    public void onFollowChanged(Map<String, Integer> response) {
                        hideLoading();
                        // The flag is flipped locally rather than reloaded. Passing the fan as a
                        // payload redraws just that row.
                        fan.setIsFollow(!fan.isFollow());
                        adapter.notifyItemChanged(position, fan);
                    }
                });
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(KEY_USER_ID);
        }
        // Empty or missing id, or the signed-in user's own id, both count as the user's own page.
        isSelfPage = TextUtils.isEmpty(userId) || userId.equals(UserManager.getUserId());
        if (isSelfPage) {
            setTitle(R.string.fan);
            // The empty view is set here rather than in initViews because it depends on
            // isSelfPage.
            adapter.setEmptyView(R.layout.empty_fan);
        } else {
            setTitle(R.string.ta_fan);
            adapter.setEmptyView(R.layout.empty_fan_other);
        }
        showLoading();
        loadFans();
    }

    private void loadFans() {
        // Captured so the response is matched to the page it requested; for example, with pages =
        // 2, page 2 ends paging and page 1 moves current to 2.
        final int page = current;
        VideoRequests.fanList(current, SIZE, userId).as(bindLifecycle())
                .subscribe(new BaseRespObserver<FanListResp>() {
                    @Override
                    public void onSuccess(FanListResp data) {
                        onFansLoaded(data);
                    }

                    public void onFansLoaded(FanListResp resp) {
                        // Page 1 replaces the rows, so a refresh drops stale entries; later pages
                        // are appended.
                        if (page == 1) {
                            adapter.setNewData(resp.fanList);
                        } else {
                            adapter.addData(resp.fanList);
                        }
                        if (page >= resp.pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            current = page + 1;
                        }
                        // Posts the fan total for this user id on every successful page.
                        EventBus.getDefault().post(new UserCount(userId, resp.total));
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String err) {
                        // Leaves current as it was, so retrying loads the same page.
                        adapter.loadMoreFail();
                        ToastUtils.showToast(err);
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        current = 1;
        loadFans();
    }

    private class FanAdapter extends BaseQuickAdapter<Fan, BaseViewHolder> {

        public FanAdapter() {
            super(R.layout.item_fan);
        }

        @Override
        protected void convert(BaseViewHolder helper, Fan item) {
            convertFan(helper, item);
        }

        protected void convertFan(BaseViewHolder helper, Fan fan) {
            ImageView headImageView = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(fan.headImgUrl, R.mipmap.ic_default_avatar, headImageView);
            helper.setText(R.id.nameTextView, mContext.getString(R.string.format_at_name, fan.nickName))
                    .setText(R.id.timeTextView, fan.createTime)
                    .setText(R.id.descTextView, isSelfPage ? R.string.followed_you : R.string.followed_ta);
            helper.addOnClickListener(R.id.headImageView);
            helper.addOnClickListener(R.id.followButton);

            Button followButton = helper.getView(R.id.followButton);
            // The signed-in user never sees a follow button on their own row.
            if (fan.fromUserId.equals(UserManager.getUserId())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // Three states: followed both ways, followed, or not followed. Only the not-followed
            // state uses the orange background.
            if (fan.isFollow()) {
                if (fan.isFollowMe()) {
                    // 互相关注
                    followButton.setText(R.string.both_followed);
                    followButton.setBackgroundResource(R.drawable.bg_gray_round_btn);
                } else {
                    // 已关注
                    followButton.setText(R.string.followed);
                    followButton.setBackgroundResource(R.drawable.bg_gray_round_btn);
                }
            } else {
                // 关注
                followButton.setText(R.string.follow);
                followButton.setBackgroundResource(R.drawable.bg_btn_orange);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

}
