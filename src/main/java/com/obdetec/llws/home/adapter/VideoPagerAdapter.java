/*
 * PagerAdapter that builds one PlayerFragment per page from a VideoInfo list and manages those
 * fragments on a FragmentManager by hand. setData must be called before the pager calls getCount.
 * instantiateItem and destroyItem queue their work on one shared transaction, and finishUpdate
 * commits it immediately. setPrimaryItem marks only the shown fragment as visible to the user.
 * Each created fragment is also appended to the list returned by getFragments.
 */
package com.obdetec.llws.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdetec.llws.home.fragment.PlayerFragment;
import com.dalretec.modellib.data.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {
    
    private FragmentManager fragmentManager;
    /**
     * Opened lazily by the first instantiateItem or destroyItem in an update pass, and reset to
     * null after finishUpdate commits it.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private List<VideoInfo> videoInfos;
    /**
     * Only instantiateItem changes this list, appending each new fragment. destroyItem leaves it
     * as is.
     */
    private List<PlayerFragment> fragments = new ArrayList<>();
    private boolean autoPlay;
    private String userId;
    private int source;

    public VideoPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Stores the list reference as given and does not notify the pager.
     */
    public void setData(List<VideoInfo> volist, int source, boolean autoPlay, String userId) {
        this.videoInfos = volist;
        this.source = source;
        this.autoPlay = autoPlay;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        // videoInfos is only set by setData, so getCount needs setData to have run first.
        return videoInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        VideoInfo vo = null;
        if (videoInfos != null && videoInfos.size() > 0) {
            // Positions past the end wrap around, e.g. position 4 with 3 videos uses index 1. A
            // null or empty list leaves vo null, and the fragment is built with null.
            if (position >= videoInfos.size()) {
                vo = videoInfos.get(position % videoInfos.size());
            } else {
                vo = videoInfos.get(position);
            }
        }
        PlayerFragment fragment = PlayerFragment.newInstance(vo, position, source, autoPlay, userId);
        // The tag combines the container id and the page position.
        mCurTransaction.add(container.getId(), fragment, makeSwitcherTag(container.getId(), position));
        if (fragment != null) {
            fragments.add(fragment);
        }
        return fragment;
    }

    public List<PlayerFragment> getFragments() {
        return fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // The fragment is detached and removed in the shared transaction, which is committed later
        // in finishUpdate.
        mCurTransaction.detach((Fragment) object).remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is matched to its fragment by identity. This needs the fragment's view to
        // exist, which the immediate commit in finishUpdate provides.
        return ((Fragment) object).getView() == view;
    }

    private String makeSwitcherTag(int vpId, int itemId) {
        // The ids are appended with no separator, e.g. container 100 and item 5 give
        // "android:switcher:1005".
        StringBuilder sb = new StringBuilder(32);
        sb.append("android:switcher:");
        sb.append(vpId);
        sb.append(itemId);
        return sb.toString();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position,
                @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Visibility changes only when the primary page actually changes, and the previous
        // fragment is hidden before the new one is shown.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNow runs synchronously so the fragment views exist before the pager checks
            // them. The AllowingStateLoss form avoids an exception if this runs after the state
            // has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }
}
