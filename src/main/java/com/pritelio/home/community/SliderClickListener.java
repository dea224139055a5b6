/*
 * Opens a screen for a tapped home slide. The slide bundle's desc string holds a one-character
 * type and an id, and the type chooses community details, activity details, article details or a
 * web page. The first three receive a small JSON object with the id and the slide title under
 * "data", while the web page receives the id as its url plus the title. Types other than 2, 4, 5
 * and 6 open nothing.
 */
package com.pritelio.home.community;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityActivityDetails;
import com.pritelio.home.activity.ActivityArticleDetails;
import com.pritelio.home.activity.ActivityCommunityDetails;
import com.pritelio.home.activity.ActivityWeb;

import org.json.JSONException;
import org.json.JSONObject;

class SliderClickListener implements BaseSliderView.OnSliderClickListener {
	final HomeAdapter adapter;

	SliderClickListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		
		String typeStr;
		String idStr;
		
		// 格式: 类型(1位) + 分隔符 + id
		String imgKeyInputStr = slider.getBundle().getString("desc");
		typeStr = imgKeyInputStr.substring(0, 1);
		idStr = imgKeyInputStr.substring(2);
		
		Intent intent = null;
		// 社区
		if (typeStr.equals("2")) {
			
			// The key names differ per target: tid and title here, eid and subject for activities,
			// aid and title for articles.
			JSONObject obj = new JSONObject();
			try {
				obj.put("tid", idStr);
				obj.put("title", slider.getBundle().getString("title"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityCommunityDetails.class);
			intent.putExtra("data", obj.toString());
		}
		// 活动
		else if (typeStr.equals("4")) {
			
			JSONObject obj = new JSONObject();
			try {
				obj.put("eid", idStr);
				obj.put("subject", slider.getBundle().getString("title"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityActivityDetails.class);
			intent.putExtra("data", obj.toString());
		}
		// 专题
		else if (typeStr.equals("5")) {
			
			JSONObject obj = new JSONObject();
			try {
				obj.put("aid", idStr);
				obj.put("title", slider.getBundle().getString("title"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityArticleDetails.class);
			intent.putExtra("data", obj.toString());
		}
		// 链接
		else if (typeStr.equals("6")) {
			// For type 6, everything after the separator is passed as the url.
			intent = new Intent(this.adapter.homeFragment.getActivity(), ActivityWeb.class);
			intent.putExtra("url", idStr);
			intent.putExtra("title", slider.getBundle().getString("title"));
		}
		
		// intent stays null for unknown types, so no screen or transition starts.
		if (null != intent) {
			this.adapter.homeFragment.startActivity(intent);
			this.adapter.homeFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
