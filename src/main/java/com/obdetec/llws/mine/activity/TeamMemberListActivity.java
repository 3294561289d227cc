/*
 * Lists team members page by page, filtered by a level and a member type passed in the launch
 * intent. The first page loads when the screen opens. Each later page loads when the adapter's
 * load-more listener fires at the end of the list. current holds the next page to fetch and moves
 * forward only when a page arrives and more pages remain. Each row shows an avatar, a phone number
 * with its middle digits masked, the join time text, and an icon chosen by member type.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.model.TeamMember;
import com.dalretec.modellib.data.resp.TeamListResp;
import com.dalretec.modellib.net.resp.BaseRespObserver;

public class TeamMemberListActivity extends BaseActivity {

    public static final String VIP_TYPE_KEY = "vipType";
    public static final String LEVEL_KEY = "level";
    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;

    /**
     * Being static, the adapter holds no reference to the activity.
     */
    static class TeamMemberAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

        public TeamMemberAdapter() {
            super(R.layout.list_item_team_member);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamMember item) {
            bindMember(helper, item);
        }

        protected void bindMember(BaseViewHolder helper, TeamMember member) {
            ImageView headImg = helper.getView(R.id.headImageView);
            ImageLoader.loadWithPlaceholder(member.headImgUrl, R.mipmap.ic_default_avatar, headImg);
            String phone = member.phone;
            // Hide the middle four digits of an 11-digit phone number
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                // Example: "12345678901" gives substring(0, 3) "123" and substring(7) "8901",
                // which are shown as "123****8901". A phone that is empty, null, or not 11
                // characters is shown unchanged.
                phone = String.format("%s****%s", phone.substring(0, 3), phone.substring(7));
            }
            helper.setText(R.id.phoneTextView, phone)
                    .setText(R.id.timeTextView, member.createTime);
            TextView phoneTv = helper.getView(R.id.phoneTextView);
            // vipType 0 gets the normal-member icon; every other value gets the VIP icon.
            phoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    member.vipType == 0 ? R.mipmap.ic_normal_member : R.mipmap.ic_vip, 0);
        }
    }

    public static void start(Activity activity, int level, int vipType) {
        // init reads level and vipType back under these same two keys.
        activity.startActivity(new Intent(activity, TeamMemberListActivity.class)
                .putExtra(VIP_TYPE_KEY, vipType)
                .putExtra(LEVEL_KEY, level));
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private int vipType;
    /**
     * One-based number of the next page to request. Nothing on this screen resets it.
     */
    private int current = 1;
    private int level;

    private TeamMemberAdapter adapter;

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadTeamMembers();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

    @Override
    public void initViews() {
        initBackButton();
        // Pull-to-refresh is turned off, so load-more is the only way to fetch further pages.
        refreshLayout.setEnabled(false);
        adapter = new TeamMemberAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Missing extras fall back to level 1 and vipType 0. The title then shows the
        // normal-member string for 0 and the VIP string for any other value.
        level = intent.getIntExtra(LEVEL_KEY, 1);
        vipType = intent.getIntExtra(VIP_TYPE_KEY, 0);
        setTitle(vipType == 0 ? R.string.normal_member : R.string.vip);
        showLoading();
        loadTeamMembers();
    }

    private void loadTeamMembers() {
        AccountApi.getTeamList(level, current, SIZE, vipType)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<TeamListResp>() {
                    @Override
                    public void onSuccess(TeamListResp teamListResp) {
                        onTeamListLoaded(teamListResp);
                    }

                    public void onTeamListLoaded(TeamListResp teamListResp) {
                        // Page 1 replaces the adapter's data, and later pages are appended to it.
                        if (current == 1) {
                            adapter.setNewData(teamListResp.records);
                        } else {
                            adapter.addData(teamListResp.records);
                        }
                        // Example: with pages equal to 3, the first two successes raise current to
                        // 2 and then 3, and the third success calls loadMoreEnd. An empty result
                        // with pages equal to 0 ends at once, because 1 >= 0.
                        if (current >= teamListResp.pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            current++;
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        // current is not advanced on error, so the next load-more request retries
                        // the same page.
                        adapter.loadMoreFail();
                        ToastUtils.showToast(error);
                        hideLoading();
                    }
                });
    }
}
