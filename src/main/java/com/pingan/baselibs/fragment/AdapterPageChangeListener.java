/*
 * Adds nothing to PageChangeListener; it only narrows the constructor to a
 * BaseFragmentPagerAdapter.
 */
package com.pingan.baselibs.fragment;

/**
 * PageChangeListener for a BaseFragmentPagerAdapter.
 */
public class AdapterPageChangeListener extends PageChangeListener {

    public AdapterPageChangeListener(BaseFragmentPagerAdapter adapter) {
        super(adapter);
    }
}
