/*
 * Turns the user-info reply into the single entry of MainActivity.userList: the userInfo object on
 * RETURN_CODE "0000", and null otherwise. It then notifies the adapter, reloads the top-bar avatar
 * and ends the pull-to-refresh. A null entry makes UserListAdapter draw the logged-out row.
 */
package com.pritelio.home;

import com.android.a.a.RequestCallback;
import com.android.a.a.loader.ImageLoader;
import com.android.a.a.loader.ImageOptions;
import com.pritelio.home.util.AccountApi;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements RequestCallback {

	final MainActivity activity;

	UserInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onStart() {
	}

    @Override
	public void onProgress(long current, long total) {
	}

    @Override
	public void onSuccess(String result) {
    	JSONObject user = null;
		try {
			JSONObject data = new JSONObject(result);
			// Each branch that completes appends exactly one entry to the list that loadUserInfo
			// emptied.
			if (data.getString("RETURN_CODE").equals("0000")) {
				user = data.getJSONObject("userInfo");
				activity.userList.add(user);
				activity.userAdapter.notifyDataSetChanged();
			} else if (data.getString("RETURN_CODE").equals("2001")) {
				AccountApi.clearLogin(activity);
				// After the stored login is cleared, the row is drawn as logged out.
				activity.userList.add(null);
				activity.userAdapter.notifyDataSetChanged();
			} else {
				activity.userList.add(null);
				activity.userAdapter.notifyDataSetChanged();
			}
			ImageOptions options = new ImageOptions();
			options.loadingResId = R.drawable.menu_user;
			options.errorResId = R.drawable.menu_user;
			// The current time in milliseconds is appended, e.g. "pic?time=12345", so each load
			// asks for a different address. With no user the address is only the "?time=" part;
			// menu_user is used both while loading and on error.
			new ImageLoader(activity).displayImage(activity.avatarView, (user != null ? user.getString("bigHeadPic") : "") + 
					"?time=" + new Date().getTime(), options);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        // This runs after the try block, so the refresh spinner also ends when the JSON cannot be
        // read.
        activity.refreshList.onRefreshComplete();
	}

    @Override
	public void onCancel() {
	}

    @Override
	public void onError(Exception e) {
		// A failed request still adds a null entry, so the menu shows the logged-out row instead
		// of staying empty.
		activity.userList.add(null);
		activity.userAdapter.notifyDataSetChanged();
		activity.refreshList.onRefreshComplete();
	}

    @Override
	public void onFinish() {
	}
	
}
