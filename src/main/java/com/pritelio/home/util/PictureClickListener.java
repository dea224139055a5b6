/*
 * Opens the picture list screen when a row's image is tapped. It passes every image path in the
 * adapter's data as a string list extra.
 */
package com.pritelio.home.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityPictureList;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	PictureClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		ArrayList<String> imagePaths = new ArrayList<String>();
		for (int i = 0; i < adapter.data.size(); i++) {
			String[] temp = (String[]) adapter.data.get(i);
			// Only entries flagged exactly "0" are gathered, while getView shows an image for any
			// flag other than "1".
			if (temp[0].equals("0")) {
				imagePaths.add(temp[1]);
			}
		}
		Intent intent = new Intent(adapter.con, ActivityPictureList.class);

		intent.putStringArrayListExtra("list", imagePaths);
		// The next line casts the context to Activity, so the adapter must be built with an
		// Activity.
		adapter.con.startActivity(intent);
		((Activity) adapter.con).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
