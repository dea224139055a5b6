/*
 * Opens the community screen when its entry on the home page is tapped, reaching the host activity
 * through the adapter's fragment and sliding the new screen in from the right.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityCommunity;

class CommunityEntryListener implements View.OnClickListener {
	final HomeAdapter adapter;

	CommunityEntryListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.homeFragment.getActivity(), ActivityCommunity.class );
		adapter.homeFragment.startActivity(intent);
		adapter.homeFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
