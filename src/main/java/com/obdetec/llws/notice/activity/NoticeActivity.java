/*
 * Shows the activity-notice web page inside the shared browser activity. init loads
 * H5UrlManager.NOTICES and attaches a listener that switches the loading indicator.
 */
package com.obdetec.llws.notice.activity;

import com.pingan.browser.BrowserListenerAdapter;
import com.obdetec.llws.base.BaseBrowserActivity;
import com.dalretec.modellib.net.H5UrlManager;

/**
 * 功能：活动通告		</br>
 */
public class NoticeActivity extends BaseBrowserActivity {

    @Override
    public void init() {
        super.init();
        setUrl(H5UrlManager.NOTICES);

        // canGoBack shows the loading indicator and canGoForward hides it. Both still return the
        // adapter's own answer.
        addBrowserListener(new BrowserListenerAdapter() {
            @Override
            public boolean canGoBack() {
                showLoading();
                return super.canGoBack();
            }

            @Override
            public boolean canGoForward() {
                hideLoading();
                return super.canGoForward();
            }
        });
    }
}
