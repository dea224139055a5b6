/*
 * Handles taps on rows of the activity list, opening the details screen with the tapped activity's
 * JSON text taken from the fragment's items list.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityActivityDetails;

import org.json.JSONObject;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityListFragment fragment;

	ActivityItemClickListener(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		// header offset
		position = position - 1;
		
		/* 跳转活动详情 */
		Intent intent = new Intent(this.fragment.getActivity(), ActivityActivityDetails.class);
		// Position was lowered by one for the list's header, so the first activity row, reported
		// as position 1, reads items index 0.
		intent.putExtra("data", ((JSONObject) fragment.items.get(position)).toString());
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
}
