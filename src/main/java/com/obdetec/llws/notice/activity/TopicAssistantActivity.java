/*
 * Screen for the topic assistant, opened from any activity through start. getLayoutId supplies the
 * shared refresh-list layout, whose recyclerView and refreshLayout are bound into the fields
 * below. initViews sets up the back button and the topic assistant title.
 */
package com.obdetec.llws.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.obdetec.llws.R;

/**
 * 功能：话题小助手	</br>
 */
public class TopicAssistantActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicAssistantActivity.class));
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.topic_assistant);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refresh_list;
    }

    @Override
    public void init() {
    }
}
