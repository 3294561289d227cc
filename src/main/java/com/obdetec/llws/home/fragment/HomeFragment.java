/*
 * Shows one home-mode VideosFragment in the R.id.container child slot, and passes this fragment's
 * hidden and shown changes down to it so that the current video pauses while the tab is hidden and
 * resumes when it is shown again.
 */
package com.obdetec.llws.home.fragment;

import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseAppComponent;

public class HomeFragment extends BaseAppComponent {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        // If the child manager already holds a fragment in the container, as it does after
        // restoring state, a second feed is not stacked on top of it.
        if (getChildFragmentManager().findFragmentById(R.id.container) != null) return;
        getChildFragmentManager().beginTransaction()
                .add(R.id.container, VideosFragment.newHomeInstance(true))
                .commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VideosFragment fragment = (VideosFragment) getChildFragmentManager()
                .findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.setPlaybackState(!hidden);
        }
    }

    @Override
    public void initViews() {
    }
}
