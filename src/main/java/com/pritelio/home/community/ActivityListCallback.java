package com.pritelio.home.community;

import android.view.View;

import com.android.a.a.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListCallback implements a_2 {
	final ActivityListFragment2 fragment;

	ActivityListCallback(ActivityListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
	}

	// 解析返回数据
	@Override
	public void a(String result) {
		// An empty response and any non-"0000" code leave the page and items unchanged.
		if (!result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.getString("RETURN_CODE").equals("0000")) {
					
					// The page advances even when DATA is empty, so repeated pull-ups keep moving
					// forward.
					fragment.page ++;
					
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
		
		// This finishes the refresh indicator on every path, including errors, so the list never
		// stays stuck refreshing.
		fragment.listView.k();
	}

	@Override
	public void a(long total, long current) {
	}

	// 隐藏加载提示
	@Override
	public void b() {
		fragment.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void c() {
	}

	@Override
	public void a(Exception ex) {
	}
}
