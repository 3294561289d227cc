/*
 * Gives no-op defaults for BrowserListener and for extra browser hooks, so a subclass overrides
 * only what it needs. Each boolean hook returns false and the view hook returns null, so a
 * subclass that overrides nothing reports every case as not handled.
 */
package com.pingan.browser;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public class BrowserListenerAdapter implements BrowserListener {
    @Override
    public void onBackClicked() {
        // do nothing.
    }

    @Override
    public void onReload() {
        // do nothing.
    }

    public boolean canGoBack() {
        return false;
    }

    public boolean canGoForward() {
        return false;
    }

    public boolean isCustomViewShowing() {
        return false;
    }

    public boolean isPageLoading() {
        return false;
    }

    /**
     * False reports the custom view as not shown; ChainedBrowserListener falls back to this result
     * when its delegate declines.
     */
    public boolean showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    public boolean handleResourceRequest(WebView view, WebResourceRequest request, int httpErrorCode) {
        return false;
    }

    public boolean isUnsafeUrl(String url) {
        return false;
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isRedirect) {

    }

    /**
     * Null here means no loading progress view is supplied.
     */
    public View getVideoLoadingProgressView() {
        return null;
    }

    public boolean isVideoFullscreen() {
        return false;
    }

    public boolean shouldHandleKey(int keyCode) {
        return false;
    }

    /**
     * Returning false leaves the prompt result untouched by this listener.
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Takes the X5 WebView; ChainedBrowserListener overrides it to open tel: links.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
