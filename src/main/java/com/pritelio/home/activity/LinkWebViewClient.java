/*
 * Keeps link navigation inside the WebView of ActivityWeb, loading only URLs whose first four
 * characters are "http".
 */
package com.pritelio.home.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
    final ActivityWeb web;

    LinkWebViewClient(ActivityWeb activity) {
        this.web = activity;
    }//LinkWebViewClient

    /**
     * Override - shouldOverrideUrlLoading
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String prefix = url.substring(0,4);
        if (prefix.equals("http")) {
            view.loadUrl(url);
        }
        // Returning true marks every URL as handled, so links with other schemes are not loaded at
        // all.
        return true;
    }//shouldOverrideUrlLoading
}
