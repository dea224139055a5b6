/*
 * Shows a web page whose title and URL come from the launching Intent's "title" and "url" extras,
 * with JavaScript enabled and LinkWebViewClient set as the view's client.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

public class ActivityWeb extends TitleActivity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are required; getExtras() returns null when the Intent carries none.
        setTitleText(getIntent().getExtras().getString("title"));
        LayoutInflater.from(this).inflate(R.layout.activity_web, contentLayout);

        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new LinkWebViewClient(this));
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }
}
