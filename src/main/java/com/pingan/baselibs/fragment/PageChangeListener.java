package com.pingan.baselibs.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * Keeps the adapter's current position in step with the pager and loads the selected page when it
 * is an AutoLoadFragment. Pages created without auto load therefore load on first view.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    protected final DataPagerAdapter adapter;

    public PageChangeListener(DataPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.setCurrentPosition(position);
        load(position, true);
    }

    /**
     * visible is passed to AutoLoadFragment.loadData; a position outside the adapter is ignored.
     */
    protected void load(int position, boolean visible) {
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof AutoLoadFragment) {
            ((AutoLoadFragment) fragment).loadData(visible);
        }
    }
}
