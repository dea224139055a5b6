/*
 * Opens the community details screen for a tapped hot topic, sending the topic's JSON text under
 * the "data" extra.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityCommunityDetails;

import org.json.JSONException;
import org.json.JSONObject;

class HotItemClickListener implements AdapterView.OnItemClickListener {
	final HomeAdapter adapter;
	
	/**
	 * The home row object bound with the hot list. A tapped position indexes its hots.items, the
	 * array CommunityHotAdapter shows, so position 0 is the first topic.
	 */
	private final JSONObject homeRow;

	HotItemClickListener(HomeAdapter adapter, JSONObject homeRow) {
		this.adapter = adapter;
		this.homeRow = homeRow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/* 跳转社区详情 */
		try {
			Intent intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityCommunityDetails.class);
			intent.putExtra("data", this.homeRow.getJSONObject("hots").getJSONArray("items").getJSONObject(position).toString());
			this.adapter.homeFragment.startActivity(intent);
			this.adapter.homeFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} catch (JSONException e) {
			// If the row has no hots.items, or the position is out of range, the lookup throws and
			// nothing opens.
			e.printStackTrace();
		}
	}
}
