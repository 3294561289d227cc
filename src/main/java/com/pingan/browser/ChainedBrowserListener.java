/*
 * Wraps an optional delegate adapter. Custom-view queries ask the delegate first and fall back to
 * the adapter's false default. tel: links are started as an ACTION_VIEW activity, and the
 * remaining hooks answer false or do nothing. The internal BrowserViewHelper first points at this
 * listener, and setDelegate re-points it to the delegate, so back presses routed through the
 * helper reach the delegate, not the empty onBackClicked here.
 */
package com.pingan.browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class ChainedBrowserListener extends BrowserListenerAdapter {

    /**
     * Null until setDelegate is called; both delegating methods check for null.
     */
    protected BrowserListenerAdapter delegate;

    private BrowserViewHelper helper;

    public ChainedBrowserListener() {
        helper = new BrowserViewHelper(this);
    }

    public void setDelegate(BrowserListenerAdapter delegate) {
        this.delegate = delegate;
        helper.setListener(delegate);
    }

    // Overrides the X5 variant, the one BrowserView calls.
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        // The prefix check is case-sensitive, so "TEL:123" is not intercepted and returns false.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Example: if the delegate returns false, super's false is returned; a true from the
        // delegate short-circuits.
        if (delegate != null && delegate.showCustomView(view, callback)) {
            return true;
        }
        return super.showCustomView(view, callback);
    }

    @Override
    public boolean isCustomViewShowing() {
        if (delegate != null && delegate.isCustomViewShowing()) {
            return true;
        }
        return super.isCustomViewShowing();
    }

    @Override
    public void onBackClicked() {
    }

    @Override
    public void onReload() {
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public boolean isPageLoading() {
        return false;
    }

    /**
     * Uses the platform android.webkit types, not the X5 ones, so it is separate from
     * handleResourceRequest.
     */
    public boolean handleResourceError(WebView view, WebResourceRequest request, WebResourceError error) {
        return false;
    }

    @Override
    public boolean isUnsafeUrl(String url) {
        return false;
    }

    @Override
    public boolean isVideoFullscreen() {
        return false;
    }

    @Override
    public boolean shouldHandleKey(int keyCode) {
        return false;
    }

}
