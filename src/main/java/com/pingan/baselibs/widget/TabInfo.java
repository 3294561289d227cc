package com.pingan.baselibs.widget;

import android.support.v4.app.Fragment;

/**
 * 一个标签页：标题和对应的Fragment
 */
public class TabInfo {
    public String text;
    public Fragment fragment;

    public TabInfo(String text, Fragment fragment) {
        this.text = text;
        this.fragment = fragment;
    }
}
