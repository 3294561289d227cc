/*
 * Hosts the personal page as a bare container. start() passes a user id as an intent extra, and
 * initViews() reads it back and adds a PersonalPageFragment for that id straight into the window's
 * content view. getLayoutId() returns 0 and the title bar is off, so the fragment draws the whole
 * screen.
 */
package com.obdetec.llws.personalpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.DarkStatusBarHelper;
import com.obdetec.llws.personalpage.fragment.PersonalPageFragment;

/**
 * 个人主页
 */
public class PersonalPageActivity extends BaseActivity {

    public static final String EXTRA_USER_ID = "userId";


    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, PersonalPageActivity.class)
                .putExtra(EXTRA_USER_ID, userId));
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        DarkStatusBarHelper.setFullScreen(this);
        final Intent intent = getIntent();
        String userId = null;
        if (intent != null) {
            userId = intent.getStringExtra(EXTRA_USER_ID);
        }

        // This skips when the id is missing or a fragment already fills the content view. When the
        // activity is recreated, the restored fragment is reused and no second page is stacked on
        // top.
        if (TextUtils.isEmpty(userId) || getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, PersonalPageFragment.newInstance(userId))
                .commit();
    }

    @Override
    public void init() {

    }
}
