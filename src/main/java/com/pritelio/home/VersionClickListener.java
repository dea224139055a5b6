/*
 * Acts on the guide screen's start button. Without an update it opens MainActivity with a slide
 * animation; with one, it opens the download address through an ACTION_VIEW intent. In both cases
 * GuideActivity finishes afterwards.
 */
package com.pritelio.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VersionClickListener implements View.OnClickListener {
	
	final VersionCheckCallback callback;
	
	private final boolean needUpdate;
	private final String downloadUrl;

	VersionClickListener(VersionCheckCallback callback, boolean needUpdate, String downloadUrl) {
		this.callback = callback;
		this.needUpdate = needUpdate;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(View v) {
		// needUpdate and downloadUrl were fixed when VersionCheckCallback built this listener.
		if (!needUpdate) {
			Intent in = new Intent(callback.activity, MainActivity.class);
			callback.activity.startActivity(in);
			callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			// Parsing the address as a Uri lets the system choose an app that can view it.
			callback.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
		}
		// The guide screen finishes on either path, so Back does not return to it.
		callback.activity.finish();
	}

}
