/*
 * Handles one page of ActivityCommunityWodehuifu's list. A "0000" reply advances page and appends
 * each threadList entry as a non-top CommunityThreadItem, then notifies the adapter. onSuccess and
 * onError end the refresh animation, and onFinish hides the loading layout.
 */
package com.pritelio.home.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.a.a.RequestCallback;

class WodehuifuResponseCallback implements RequestCallback {
	final ActivityCommunityWodehuifu activity;

	WodehuifuResponseCallback(ActivityCommunityWodehuifu activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String response) {
		if(!response.equals("")) {
			try {
				JSONObject responseJson = new JSONObject(response);
				if(responseJson.getString("RETURN_CODE").equals("0000")) {
					// page advances before threadList is read. An empty threadList still moves to
					// the next page, and so does a missing one, which throws after the increment.
					activity.page += 1;

					JSONArray threadsJson = responseJson.getJSONArray("threadList");
					if(threadsJson != null && threadsJson.length() > 0) {
						for(int i=0; i<threadsJson.length(); ++i) {
							CommunityThreadItem item = new CommunityThreadItem();
							item.top = false;
							item.data = threadsJson.getJSONObject(i);
							activity.items.add(item);
						}
					}

					activity.adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Placed outside the parse block, so refreshing completes for empty, non-"0000" and
		// malformed bodies too.
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onProgress(long current, long total) {
		
	}

	@Override
	public void onFinish() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError(Exception e) {
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onCancel() {
		
	}
}
