/*
 * Base screen that shows a web page in a BrowserView, taking its URL and its back, title and
 * host-check flags from the launching Intent. browserCallback sits between the view and an
 * optional subclass delegate from addBrowserListener: most overrides ask the delegate first and
 * fall back to the default, and prompt messages from the page are intercepted for back and logout.
 * Back either closes the screen or steps back through page history, and onDestroy tears the view
 * down and nulls the field.
 */
package com.obdetec.llws.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pingan.baselibs.AppHolder;
import com.pingan.baselibs.utils.DarkStatusBarHelper;
import com.pingan.baselibs.utils.ToastUtils;
import com.pingan.browser.BrowserView;
import com.pingan.browser.BrowserListenerAdapter;
import com.pingan.browser.ChainedBrowserListener;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.data.LogoutEvent;
import com.dalretec.modellib.data.UserManager;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBrowserActivity extends BaseExtActivity {

    private static final String TAG = "BaseBrowserActivity";

    /**
     * Extras read in loadIntentParams; when absent, showTitle and backFinish default to false and
     * enableHostCheck to true.
     */
    protected static final String URL_EXTRA = "url";
    protected static final String BACK_FINISH_EXTRA = "backFinish";
    protected static final String SHOW_TITLE_EXTRA = "showTitle";
    protected static final String ENABLE_HOST_CHECK_EXTRA = "enableHostCheck";

    protected static final String FIX_TITLE_EXTRA = "fixTitle";
    protected static final String TITLE_TEXT_EXTRA = "titleText";

    protected String url;

    @BindView(R.id.view_status)
    View statusView;

    @BindView(R.id.bv_container)
    BrowserView mContainerBv;

    protected boolean showTitle;

    /**
     * When true, back always leaves the screen instead of stepping back through page history.
     */
    protected boolean backFinish;

    /**
     * delegate is the listener set through addBrowserListener and may be null, so each override
     * checks it first.
     */
    protected ChainedBrowserListener browserCallback = new ChainedBrowserListener() {

        @Override
        public boolean canGoBack() {
            if (delegate != null) {
                if (delegate.canGoBack()) return true;
            }
            return super.canGoBack();
        }

        @Override
        public boolean canGoForward() {
            // When the delegate does not claim forward history, the user token is also pushed into
            // the page through its setUserToken JavaScript function before the default answer is
            // returned.
            if (delegate != null && delegate.canGoForward()) return true;
            //h5获取token
            BaseBrowserActivity.this.mContainerBv.loadUrl("javascript:setUserToken('" + UserManager.getToken() + "')");
            return super.canGoForward();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (delegate != null && delegate.shouldOverrideUrlLoading(view, url)) return true;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Any message containing the scheme prefix is consumed and returns true, even if it
            // matches neither command; other messages get the default handling.
            if (message.contains("776://")) {
                if (message.equals("776://back")) {
                    result.confirm();
                    //点击返回
                    BaseBrowserActivity.this.onBackPressed();
                } else if (message.equals("776://logout")) {
                    //token过期
                    result.confirm();
                    // Logout order: close this screen, drop the stored user, post LogoutEvent on
                    // the default EventBus, then open MainActivity and show the login prompt.
                    BaseBrowserActivity.this.finish();
                    UserManager.deleteUser();
                    EventBus.getDefault().post(new LogoutEvent());
                    //启动首页
                    MainActivity.launchWithAction(AppHolder.getContext(), 0);
                    ToastUtils.showToastRes(R.string.login_first);
                }
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean isUnsafeUrl(String url) {
            // Besides the check, the title is set to the URL when showTitle is on; a URL counts as
            // unsafe only if the delegate says so.
            if (showTitle) setTitle(url);
            return delegate != null && delegate.isUnsafeUrl(url);
        }

        @Override
        public boolean shouldHandleKey(int keyCode) {
            // True when there is no delegate or the delegate does not take the key itself.
            return delegate == null || !delegate.shouldHandleKey(keyCode);
        }

        @Override
        public boolean isPageLoading() {
            // If the delegate reports loading, returns false; otherwise defers to the default.
            if (delegate == null || !delegate.isPageLoading()) return super.isPageLoading();
            return false;
        }

        @Override
        public boolean isVideoFullscreen() {
            if (delegate != null && delegate.isVideoFullscreen()) return true;
            // When the delegate does not claim fullscreen, the activity's back handling runs
            // before the default answer is returned.
            BaseBrowserActivity.this.onBackPressed();
            return super.isVideoFullscreen();
        }

        @Override
        public boolean handleResourceRequest(WebView view, WebResourceRequest request, int httpCode) {
            if (delegate != null && delegate.handleResourceRequest(view, request, httpCode)) {
                return true;
            }
            return super.handleResourceRequest(view, request, httpCode);
        }
    };

    /* ===================================== 生命周期 ===================================== */

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_browser;
    }

    @Override
    public void initViews() {
        DarkStatusBarHelper.setStatusBarDarkMode(this);
        // The status spacer shows only without a title bar, which is the case unless a subclass
        // overrides isTitleEnabled.
        statusView.setVisibility(isTitleEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void init() {
        loadIntentParams();
    }

    private void loadIntentParams() {
        Intent data = getIntent();
        url = data.getStringExtra(URL_EXTRA);
        showTitle = data.getBooleanExtra(SHOW_TITLE_EXTRA, false);
        backFinish = data.getBooleanExtra(BACK_FINISH_EXTRA, false);
        boolean enableHostCheck = data.getBooleanExtra(ENABLE_HOST_CHECK_EXTRA, true);
        mContainerBv.setEnableHostCheck(enableHostCheck);
        // The callback is set before the first load, and the load happens only for a non-empty
        // url.
        mContainerBv.setCallback(browserCallback);
        if (!TextUtils.isEmpty(url)) {
            mContainerBv.loadUrl(url);
        }
        if (isTitleEnabled()) {
            getTitleLayout().setLeftButton(0, R.mipmap.nav_back_b, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as onBackPressed.
                    if (backFinish || !mContainerBv.canGoBack()) {
                        onBackPressed();
                    } else {
                        mContainerBv.goBack();
                    }
                }
            });
        }
    }

    protected BaseBrowserActivity addBrowserListener(BrowserListenerAdapter listener) {
        // The delegate's answers are consulted before browserCallback's defaults; returns this for
        // chaining.
        browserCallback.setDelegate(listener);
        return BaseBrowserActivity.this;
    }

    protected BaseBrowserActivity setUrl(String url) {
        this.url = url;
        if (!TextUtils.isEmpty(url)) {
            mContainerBv.loadUrl(normalizeUrl(url));
        }
        return BaseBrowserActivity.this;
    }

    /**
     * Returns the input unchanged in every case, null and empty included.
     */
    private static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url;
    }

    protected BrowserView getBrowserView() {
        return mContainerBv;
    }

    protected BaseBrowserActivity reloadPage() {
        mContainerBv.reload();
        return BaseBrowserActivity.this;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The field is null once onDestroy has run.
        if (mContainerBv == null) return;
        mContainerBv.onResume();
        mContainerBv.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mContainerBv == null) return;
        mContainerBv.onPause();
    }

    @Override
    public void onBackPressed() {
        // Example: with backFinish false and two pages in history, the first press returns to page
        // one, and the next press, with no history left, closes the activity.
        if (backFinish || !mContainerBv.canGoBack()) {
            super.onBackPressed();
        } else {
            mContainerBv.goBack();
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before release and destroy, and the field is nulled
        // before the superclass teardown.
        ViewGroup parent = (ViewGroup) mContainerBv.getParent();
        if (parent != null) {
            parent.removeView(mContainerBv);
        }
        mContainerBv.release();
        mContainerBv.setCallback(null);
        mContainerBv.clearHistory();
        mContainerBv.clearCache(true);
        mContainerBv.removeAllViews();
        mContainerBv.destroy();
        mContainerBv = null;
        super.onDestroy();
    }

    /* ===================================== 生命周期 ===================================== */

    /**
     * 提供标题栏
     */
    @Override
    protected boolean isTitleEnabled() {
        // Subclasses return true to get the title back button set up in loadIntentParams and to
        // hide the status spacer.
        return false;
    }

}
