/*
 * Shows the bundled html/agreement.html asset in a WebView: the file is read line by line into one
 * string, which is loaded as text/html in UTF-8.
 */
package com.pritelio.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ActivityUserAgree extends TitleActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText("用户注册协议");

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_user_agree, contentLayout);

		WebView webView = (WebView) findViewById(R.id.webView);

		try {
			String content = "";
			InputStreamReader isr = new InputStreamReader(getResources().getAssets().open("html/agreement.html"));
			BufferedReader reader = new BufferedReader(isr);
			String line = "";
			while ((line = reader.readLine()) != null) content += line;
			reader.close();
			webView.loadData(content, "text/html", "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
