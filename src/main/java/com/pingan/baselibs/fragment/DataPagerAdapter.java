/*
 * FragmentPagerAdapter driven by a list of data items, where subclasses turn each item into a
 * fragment and a title. setData and addData build the fragments eagerly and keep them in a list
 * parallel to dataList, so getItem only looks a fragment up by position and getCount follows the
 * data size. currentPosition is only stored and read back here.
 */
package com.pingan.baselibs.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class DataPagerAdapter<DATA> extends FragmentPagerAdapter {
    protected FragmentActivity activity;
    private FragmentManager mFragmentManager;
    private List<DATA> dataList;
    /**
     * fragments[i] is built from dataList[i]; both lists must stay the same length for getItem and
     * getCount to agree.
     */
    private List<Fragment> fragments;
    private int currentPosition;

    public DataPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.mFragmentManager = activity.getSupportFragmentManager();
        dataList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public DataPagerAdapter(FragmentActivity activity, FragmentManager mFragmentManager) {
        super(mFragmentManager);
        this.activity = activity;
        this.mFragmentManager = mFragmentManager;
        dataList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public DATA getItemData(int position) {
        return dataList.get(position);
    }

    public List<DATA> getDataList() {
        return dataList;
    }

    public abstract CharSequence createTitle(int position, DATA data);

    public abstract Fragment createFragment(int position, DATA data);

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return dataList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return createTitle(position, dataList.get(position));
    }

    public void setData(List<DATA> data) {
        if (!fragments.isEmpty()) {
            // Removes the old fragments from the manager synchronously, before new ones are
            // created; allowing state loss lets this run even after state has been saved.
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNowAllowingStateLoss();
        }
        fragments.clear();
        if (data == null) {
            dataList.clear();
        } else {
            // The caller's list object itself becomes dataList, so later changes to it show in
            // getCount and getPageTitle.
            this.dataList = data;
            for (int i = 0; i < dataList.size(); i++) {
                fragments.add(createFragment(i, dataList.get(i)));
            }
        }
    }

    public void addData(List<DATA> data) {
        if (data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            // Positions continue from the current size: with 3 items, adding 2 creates fragments
            // for positions 3 and 4, since dataList grows only after the loop.
            fragments.add(createFragment(dataList.size() + i, data.get(i)));
        }
        dataList.addAll(data);
    }
}
