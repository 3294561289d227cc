/*
 * Base fragment whose subclasses do their loading in onLoad; an autoLoad argument set through
 * newInstance makes the fragment load itself once when its activity is created, and loadData tells
 * onLoad whether this is the first load.
 */
package com.pingan.baselibs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pingan.baselibs.base.BaseFragment;

public abstract class AutoLoadFragment extends BaseFragment {
    private static final String ARG_AUTO_LOAD = "autoLoad";
    private boolean autoLoad;
    private boolean firstLoad = true;

    public static Fragment newInstance(Context context, Class<? extends AutoLoadFragment> fragmentClass, Bundle arg, Boolean autoLoad) {
        // A null autoLoad leaves the bundle untouched, so the flag reads as false in onCreate
        // unless arg already held it.
        if (autoLoad != null) {
            if (arg == null) {
                arg = new Bundle();
            }
            arg.putBoolean(ARG_AUTO_LOAD, autoLoad);
        }
        return Fragment.instantiate(context, fragmentClass.getName(), arg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            autoLoad = arg.getBoolean(ARG_AUTO_LOAD);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (autoLoad) {
            loadData(true);
            // Cleared so a later onActivityCreated on the same instance does not load again.
            autoLoad = false;
        }
    }

    public abstract void onLoad(boolean firstLoad, boolean forceReload);

    public final void loadData(boolean forceReload) {
        onLoad(firstLoad, forceReload);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void init() {

    }
}
