package com.pingan.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView that passes its page events to a ChainedBrowserListener: a page start to canGoBack(),
 * a page finish to canGoForward(), link clicks to shouldOverrideUrlLoading and JS prompts to
 * onJsPrompt. With the host check on, a link to a host other than the current page's, or one the
 * listener's isUnsafeUrl deems unsafe, opens only after the user ignores the unsafe-link prompt.
 */
public class BrowserView extends WebView {

    static {
        // The SDK's own statistics upload (log.tbs.qq.com) and core-download query (cfg.imtt.qq.com) run from
        // its background threads when a WebView is first made; this public switch turns both off.
        Map<String, Object> settings = new HashMap<>();
        settings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(settings);
    }

    private ChainedBrowserListener callback;
    private boolean enableHostCheck;
    private AlertDialog unsafeUrlDialog;

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback == null) {
                    return false;
                }
                if (callback.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (enableHostCheck && (callback.isUnsafeUrl(url) || isOtherHost(url))) {
                    askBeforeOpening(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.canGoBack();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    callback.canGoForward();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (callback != null && callback.onJsPrompt(view, url, message, defaultValue, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    public void setCallback(ChainedBrowserListener callback) {
        this.callback = callback;
    }

    public void setEnableHostCheck(boolean enableHostCheck) {
        this.enableHostCheck = enableHostCheck;
    }

    /**
     * Stops loading and closes an open unsafe-link prompt, before the view is destroyed.
     */
    public void release() {
        stopLoading();
        if (unsafeUrlDialog != null) {
            unsafeUrlDialog.dismiss();
            unsafeUrlDialog = null;
        }
    }

    private boolean isOtherHost(String url) {
        String current = getUrl();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        return !TextUtils.equals(Uri.parse(current).getHost(), Uri.parse(url).getHost());
    }

    private void askBeforeOpening(final String url) {
        unsafeUrlDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.prompt)
                .setMessage(R.string.unsafe_link)
                .setPositiveButton(R.string.ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadUrl(url);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
