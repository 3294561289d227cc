/*
 * Wallet screen with two tabs, one per asset type, each showing its own fragment in a ViewPager.
 * initViews sets the title and a right-side record action that opens AssetFlowActivity. It then
 * calls setupTabs, which builds the page list that both the pager adapter and the tab labels read
 * from.
 */
package com.obdetec.llws.wallet.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TabInfo;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.wallet.fragment.AssetBacFragment;
import com.obdetec.llws.wallet.fragment.AssetLzFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_flow)
    ViewPager viewPager;

    /**
     * Shared by PagesAdapter and the tab loop; the order here is the tab order.
     */
    private List<TabInfo> pages = new ArrayList<>();

    @Override
    public void initViews() {
        initBackButton();
        getTitleLayout()
                .setTitleText(R.string.purse)
                .setRightText(R.string.record, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startActivity(WalletActivity.this, AssetFlowActivity.class);
                    }
                });
        initBackButton();
        setupTabs();

    }

    @Override
    public void init() {

    }

    /**
     * Clearing first keeps a repeated call from stacking extra tabs. The offscreen limit equals
     * the page count, so with two pages both fragments stay alive while the user switches tabs.
     */
    private void setupTabs() {
        pages.clear();
        pages.add(new TabInfo(getString(R.string.lz), new AssetLzFragment()));
        pages.add(new TabInfo(getString(R.string.bac), new AssetBacFragment()));
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(pages.size());
        // setupWithViewPager makes one tab per page, so getTabAt(i) exists for every index the
        // loop visits. The loop then overwrites each tab's text and tags the tab with its
        // fragment.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < pages.size(); i++) {
            tabLayout.getTabAt(i).setText(pages.get(i).text);
            tabLayout.getTabAt(i).setTag(pages.get(i).fragment);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Hands back the fragment instances already held in pages rather than creating new ones, and
     * reports as many pages as that list holds.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position).fragment;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
