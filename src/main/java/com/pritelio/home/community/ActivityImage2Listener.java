/*
 * Opens the activity details screen for the second featured activity image; the tapped view's tag,
 * set by HomeAdapter to that activity's JSON object, is sent as its text under the "data" extra.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityActivityDetails;

class ActivityImage2Listener implements View.OnClickListener {
	final HomeAdapter adapter;

	ActivityImage2Listener(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		/* 跳转活动详情 */
		Intent intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityActivityDetails.class);
		intent.putExtra("data", v.getTag().toString());
		this.adapter.homeFragment.startActivity(intent);
		this.adapter.homeFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
