/*
 * Reads the system-info reply on the guide screen and sets up its start button. If RETURN_CODE is
 * "0000", the server's androidversion is compared with the installed versionCode. The button is
 * labeled either to skip or to download, made visible, and given a VersionClickListener that holds
 * the result and the download address. Any other code, a parse error or a request error leaves the
 * button untouched.
 */
package com.pritelio.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.android.a.a.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements RequestCallback {

	final GuideActivity activity;

	VersionCheckCallback(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(long current, long total) {
	}

	@Override
	public void onSuccess(String result) {
		boolean needUpdate = false;
		// The start view is looked up in GuideActivity, which owns this callback.
		TextView start = (TextView) activity.findViewById(R.id.start);
		try {
			JSONObject data = new JSONObject(result);
			if (data.getString("RETURN_CODE").equals("0000")) {
        		PackageManager manager = activity.getPackageManager();
        	    PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
        	    
				JSONObject info4Update = data.getJSONObject("DATA");
				// An update is needed only when the server version is strictly higher. For
				// example, 12 against an installed 10 sets needUpdate; 10 against 10 does not.
				if (info4Update.getInt("androidversion") > info.versionCode) {
					needUpdate = true;
				}
				// The address is read even when no update is needed, so a reply without
				// androidaddress throws and the button is not shown.
				String downloadUrl = info4Update.getString("androidaddress");
				
				// The label reads 跳过 (skip) without an update and 下载最新版本 (download latest version)
				// with one.
				if (!needUpdate) {
					start.setText("跳过");
				} else {
					start.setText("下载最新版本");
				}
				start.setVisibility(View.VISIBLE);
				// The listener reaches GuideActivity through this callback's activity field.
				start.setOnClickListener(new VersionClickListener(this, needUpdate, downloadUrl));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFinish() {
	}
}
