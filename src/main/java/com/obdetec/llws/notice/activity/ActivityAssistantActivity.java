/*
 * Screen with a back button and the activity-assistant title, built on the shared refresh-list
 * layout. Its recycler and refresh views are bound, but no adapter or listener is attached to
 * them, and init does nothing.
 */
package com.obdetec.llws.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.obdetec.llws.R;

public class ActivityAssistantActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Launch helper; the screen takes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityAssistantActivity.class));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.activity_assistant);
    }

    @Override
    public void init() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

}
