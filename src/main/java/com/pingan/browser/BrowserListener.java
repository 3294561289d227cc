/*
 * Callbacks a browser host receives when the user reloads or goes back.
 */
package com.pingan.browser;

public interface BrowserListener {

    public void onReload();

    public void onBackClicked();

}
