/*
 * Searches users by keyword and lists them, and lets the viewer open a profile or toggle follow on
 * each row. The search button runs searchUsers, which calls VodUserApi.search and fills
 * SearchResultAdapter. Each row's follow button calls followUser, which on success posts a
 * UserFlag on EventBus, rewrites isFollow in the adapter's data and redraws the list. Both
 * requests show a loading indicator and hide it on success and on error, and are bound to the
 * activity lifecycle through bindLifecycle.
 */
package com.obdetec.llws.home.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ImageLoader;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.baselibs.widget.ClearableEditText;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.UserSearchResult;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_keyword)
    ClearableEditText keywordEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_tips)
    View tipsView;
    private SearchResultAdapter resultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        // The adapter starts empty. setEmptyView by layout id comes after bindToRecyclerView
        // because the adapter inflates that layout against the bound RecyclerView.
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        resultAdapter.setOnItemClickListener(this);
        resultAdapter.bindToRecyclerView(recyclerView);
        resultAdapter.setEmptyView(R.layout.empty_layout);
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        searchUsers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come only from resultAdapter, so the item is always a UserSearchResult.
        UserSearchResult data = (UserSearchResult) adapter.getItem(position);
        PersonalPageActivity.start(this, data.userId);
    }

    class SearchResultAdapter extends BaseQuickAdapter<UserSearchResult, BaseViewHolder> {

        public SearchResultAdapter(@Nullable List<UserSearchResult> data) {
            super(R.layout.item_user_result, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserSearchResult item) {
            bindUserItem(helper, item);
        }

        /**
         * isFollow equal to 1 means already followed. Any other value, including 0, shows the
         * orange follow button.
         */
        protected void bindUserItem(BaseViewHolder helper, UserSearchResult data) {
            ImageView avatarIv = helper.getView(R.id.iv_avatar);
            ImageLoader.loadWithPlaceholder(data.headImgUrl, R.mipmap.ic_default_avatar, avatarIv);
            helper.setText(R.id.tv_name, data.nickName)
                    .setText(R.id.tv_id, getString(R.string.format_liulian_code, data.inviteCode))
                    .setText(R.id.tv_fans, getString(R.string.fan) + "：" + data.fansNumber);
            Button followBtn = helper.getView(R.id.btn_follow);
            if (data.isFollow == 1) {
                followBtn.setText(R.string.followed);
                followBtn.setBackgroundResource(R.drawable.bg_gray_round_btn);
            } else {
                followBtn.setText(R.string.follow);
                followBtn.setBackgroundResource(R.drawable.bg_btn_orange);
            }
            // The listener is set again on every bind because rows are recycled, and it captures
            // this row's data. Example: isFollow 1 sends follow=false, an unfollow. Any other
            // value sends follow=true. Logged-out users go to login and no request is made.
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.haveLogin()) {
                        Navigator.startLoginActivity(SearchActivity.this);
                        return;
                    }
                    followUser(data.userId, data.isFollow != 1);
                }
            });
        }
    }

    private void searchUsers() {
        // An empty or null keyword only shows the hint toast and sends no request.
        String keyword = keywordEt.getTextString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToastRes(R.string.search_user_hint);
            return;
        }
        showLoading();
        VodUserApi.search(keyword).as(this.<List<UserSearchResult>>bindLifecycle()).subscribe(new BaseRespObserver<List<UserSearchResult>>() {
            @Override
            public void onSuccess(List<UserSearchResult> data) {
                onSearchResult(data);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            public void onSearchResult(List<UserSearchResult> data) {
                hideLoading();
                // The tips view is hidden once results arrive. An empty list shows the empty view
                // explicitly.
                tipsView.setVisibility(View.GONE);
                resultAdapter.setNewData(data);
                if (data.size() == 0) {
                    resultAdapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void followUser(final String userId, final boolean follow) {
        showLoading();
        VodUserApi.follow(follow, userId).as(this.<Map<String, Integer>>bindLifecycle()).subscribe(new BaseRespObserver<Map<String, Integer>>() {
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
                // The event lets other screens sync their follow state for this user id.
                EventBus.getDefault().post(new UserFlag(userId, follow));
                // Every row with a matching userId is updated, so a user listed more than once
                // stays consistent.
                for (UserSearchResult user : resultAdapter.getData()) {
                    if (user.userId.equals(userId)) user.isFollow = follow ? 1 : 0;
                }
                // A full redraw makes bindUserItem read the new isFollow and restyle the button.
                resultAdapter.notifyDataSetChanged();
            }
        });
    }
}
