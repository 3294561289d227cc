/*
 * Hosts the signed-in user's personal page as a child fragment in the android.R.id.content
 * container and keeps it current through EventBus events. initViews adds the child only when the
 * container is empty. A user-info update redraws the existing child right away. A login event only
 * sets a flag, and the child is rebuilt for the current user id the next time this fragment
 * becomes visible. The subscription is registered in onViewCreated and released in onDestroyView,
 * so events reach it only while the view exists.
 */
package com.obdetec.llws.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pingan.baselibs.base.BaseFragment;
import com.obdetec.llws.R;
import com.obdetec.llws.data.LoginEvent;
import com.obdetec.llws.data.UserInfoUpdateEvent;
import com.obdetec.llws.mine.activity.SettingsActivity;
import com.obdetec.llws.personalpage.fragment.PersonalPageFragment;
import com.dalretec.modellib.data.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by onLoginEvent and cleared by onHiddenChanged once the child page has been rebuilt for
     * the new user.
     */
    private boolean pendingRefresh;

    @Override
    public void initViews() {
        // After recreation the fragment manager restores the child on its own, so adding it again
        // would stack a second page in the container.
        if (getChildFragmentManager().findFragmentById(android.R.id.content) != null) return;
        getChildFragmentManager().beginTransaction()
                .add(android.R.id.content, PersonalPageFragment.newInstance(UserManager.getUserId()))
                .commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title's right-hand view reacts, and it opens the settings screen.
        if (v.getId() == R.id.iv_title_right) {
            SettingsActivity.start(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdateEvent update) {
        Fragment fragment = getChildFragmentManager().findFragmentById(android.R.id.content);
        // The cast relies on the child in this container being the PersonalPageFragment added or
        // replaced by this class.
        if (fragment != null) {
            ((PersonalPageFragment) fragment).showLocalUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        pendingRefresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && pendingRefresh) {
            // Replace drops the previous user's page. Allowing state loss lets the swap go through
            // even after instance state has been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PersonalPageFragment.newInstance(UserManager.getUserId()))
                    .commitAllowingStateLoss();
            pendingRefresh = false;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

}
