/*
 * Gives every screen a shared setup and shared helpers. onCreate wraps the inflated layout in a
 * vertical LinearLayout, optionally topped by a TitleLayout, binds ButterKnife views, and then
 * calls initViews and init. With a layout id of 0 no view is set or bound, but both hooks still
 * run. The title, back button and status-bar padding go through the title layout and root kept
 * here, and they skip those views when they are absent. A lazily made loading dialog is shown and
 * hidden on request, and hidden again in onDestroy.
 */
package com.pingan.baselibs.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obdetec.llws.R;
import com.pingan.baselibs.utils.RxLifecycleUtils;
import com.pingan.baselibs.utils.StatusBarUtils;
import com.pingan.baselibs.widget.LoadingDialog;
import com.pingan.baselibs.widget.TitleLayout;
import com.uber.autodispose.AutoDisposeConverter;

import butterknife.ButterKnife;

/**
 * The base of every screen: it sets the layout from getLayoutId (0 means none) under a title bar
 * unless isTitleEnabled says otherwise, binds the views, then calls initViews and init in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View rootView;
    private TitleLayout titleLayout;
    private LoadingDialog loadingDialog;

    /**
     * Return 0 to set no content view; the subclass then sets its own, and ButterKnife isn't bound
     * for it.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void init();

    /**
     * Override to return false for a screen without a title bar; getTitleLayout then returns null.
     */
    protected boolean isTitleEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            if (isTitleEnabled()) {
                titleLayout = new TitleLayout(this);
                root.addView(titleLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            View content = LayoutInflater.from(this).inflate(layoutId, root, false);
            // Height 0 with weight 1 makes the content fill whatever height the title bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            rootView = root;
            setContentView(root);
            // Bound after setContentView, so the views of the layout can be found.
            ButterKnife.bind(this);
        }
        // Runs even when layoutId is 0, so these hooks must not rely on bound views in that case.
        initViews();
        init();
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public View getRootView() {
        return rootView;
    }

    public void initBackButton() {
        if (titleLayout != null) {
            titleLayout.setLeftButton(R.string.base_back, R.mipmap.nav_back_b, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Routed to setTitle(String), so the title bar text is updated along with the activity
        // title.
        setTitle(getString(titleId));
    }

    public void setTitle(String title) {
        super.setTitle(title);
        if (titleLayout != null) {
            titleLayout.setTitleText(title);
        }
    }

    /**
     * Keeps the content of a screen without title bar clear of the status bar.
     */
    public void adjustStatusBarPadding() {
        if (rootView != null) {
            // Top padding equal to the status bar height replaces any padding the root had;
            // screens with layout 0 have no root and are left alone.
            rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // No dialog is shown for an activity that is already closing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Rx streams bound through this converter follow RxLifecycleUtils.bindUntilDestroy for
        // this activity.
        return RxLifecycleUtils.bindUntilDestroy(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it doesn't outlive the activity it
        // was built on.
        hideLoading();
        super.onDestroy();
    }
}
