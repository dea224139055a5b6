/*
 * Receives the reply to the activity-list request. When RETURN_CODE is 0000, it appends each DATA
 * object to the fragment's items, advances the page counter and refreshes the adapter. onFinish
 * hides the loading layout.
 */
package com.pritelio.home.community;

import android.view.View;

import com.android.a.a.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListCallback implements RequestCallback {
	final ActivityListFragment fragment;

	ActivityListCallback(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	// 解析返回数据
	@Override
	public void onSuccess(String result) {
		// An empty reply skips parsing but still reaches onRefreshComplete below.
		if (!result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.getString("RETURN_CODE").equals("0000")) {
					
					// The page advances on any 0000 reply, even when DATA is empty, so the next
					// load asks for the following page.
					fragment.page ++;
					
					// Objects are appended in reply order after any rows already loaded; a
					// pull-down clears the list first, so page one starts from empty.
					JSONArray array = obj.getJSONArray("DATA");
					if (null != array && array.length() > 0) {
						for(int i = 0; i < array.length(); i++) {
				    		fragment.items.add(array.getJSONObject(i));
				    	}
					}
					
					fragment.adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// This finishes the refresh indicator on every reply, and onError on a failed request, so
		// the list never stays stuck refreshing.
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onProgress(long current, long total) {
	}

	// 隐藏加载提示
	@Override
	public void onFinish() {
		fragment.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(Exception ex) {
		fragment.listView.onRefreshComplete();
	}
}
