/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, where each page
 * position is an index into that list.
 */
package com.obdetec.llws.wallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WalletFragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;

    public WalletFragmentAdapter(Context context, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount(), so each one maps straight to an
        // index of the constructor's list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
