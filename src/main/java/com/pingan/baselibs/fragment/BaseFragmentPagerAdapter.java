/*
 * Fixes the data type of DataPagerAdapter to Object, so the adapter fits
 * AdapterPageChangeListener, whose constructor takes this type.
 */
package com.pingan.baselibs.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * A DataPagerAdapter whose pages take untyped data.
 */
public abstract class BaseFragmentPagerAdapter extends DataPagerAdapter<Object> {

    public BaseFragmentPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
    }
}
