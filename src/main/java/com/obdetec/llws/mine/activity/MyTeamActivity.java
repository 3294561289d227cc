/*
 * Shows the user's team as two tabs built from one server response. initViews builds the pager
 * adapter and links the tabs, the pager and a page-change listener to it. init then fetches
 * TeamInfo and hands the same object to the adapter twice, one page per tab. Each page's fragment
 * gets a level and the data in its arguments. init relies on pagerAdapter already existing.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.pingan.baselibs.fragment.DataPagerAdapter;
import com.pingan.baselibs.fragment.PageChangeListener;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.R;
import com.obdetec.llws.mine.fragment.TeamListFragment;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.model.TeamInfo;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.Arrays;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private TeamPagerAdapter pagerAdapter;

    public static void start(Activity activity) {
        activity.startActivity(
                new Intent(activity, MyTeamActivity.class)
        );
    }

    @Override
    public void initViews() {
        setTitle(R.string.team);
        initBackButton();

        pagerAdapter = new TeamPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(pagerAdapter));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void init() {
        showLoading();
        AccountApi.getTeamInfo()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<TeamInfo>() {
                    @Override
                    public void onSuccess(TeamInfo data) {
                        // Two entries give two pages: positions 0 and 1 both receive the same
                        // TeamInfo and differ only in title and level.
                        pagerAdapter.setData(Arrays.asList(data, data));
                        // The adapter is told its data changed, so the pager and the linked tabs
                        // rebuild their pages.
                        pagerAdapter.notifyDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                        hideLoading();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    static class TeamPagerAdapter extends DataPagerAdapter<TeamInfo> {
        public TeamPagerAdapter(FragmentActivity activity) {
            super(activity, activity.getSupportFragmentManager());
        }

        @Override
        public CharSequence createTitle(int position, TeamInfo data) {
            // Position 0 gets the direct title; every other position gets the indirect title.
            return activity.getString(position == 0 ? R.string.share_direct : R.string.share_indirect);
        }

        @Override
        public Fragment createFragment(int position, TeamInfo data) {
            Bundle bundle = new Bundle();
            // Maps position 0 to level 1 and any later position to level 2.
            bundle.putInt("level", position == 0 ? 1 : 2);
            bundle.putSerializable("teamInfo", data);
            // The final flag is true only for the first page.
            return AutoLoadFragment.newInstance(activity, TeamListFragment.class, bundle, position == 0);
        }
    }
}
