/*
 * Forwards back presses to whichever listener it currently holds; setListener can swap that target
 * at any time.
 */
package com.pingan.browser;

import android.content.Context;

public class BrowserViewHelper {

    public static final String TAG = "BrowserViewHelper";

    private BrowserListener listener;

    public BrowserViewHelper(BrowserListener listener) {
        this.listener = listener;
    }

    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }

    /**
     * The context and backType are not used, and the current listener must be non-null.
     */
    public void handleBack(Context context, int backType) {
        listener.onBackClicked();
    }

}
