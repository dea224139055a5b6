/*
 * Opens the forum post screen from the post button, passing type 1 and the activity's current
 * postType.
 */
package com.pritelio.home;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.activity.ActivityForumPost;

class PostClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	PostClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(activity, ActivityForumPost.class);
    	in.putExtra("type", 1);
    	// This is read at click time, so it carries the latest value FragmentValueCallback stored,
    	// or "" if the community fragment has not reported one.
    	in.putExtra("post_type", activity.postType);
    	activity.startActivity(in);
    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
