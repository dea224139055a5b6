/*
 * Handles the server's reply to MainActivity's head-picture upload. On RETURN_CODE "0000" it
 * reloads the user info and shows a success toast. On "2001" it clears the stored login and opens
 * the login screen, and any other code or a request error shows a failure toast. onFinish hides
 * the loading view that MainActivity showed before the upload.
 */
package com.pritelio.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.activity.ActivityUserLogin;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyInfoCallback implements RequestCallback {

	final MainActivity activity;
	
	ModifyInfoCallback(MainActivity activity) {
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
		try {
			JSONObject data = new JSONObject(result);
			// After a successful upload, loadUserInfo fetches the user again, so the menu row and
			// avatar show the new picture.
			if (data.getString("RETURN_CODE").equals("0000")) {
				activity.loadUserInfo();
				Toast.makeText(activity, "修改成功！", Toast.LENGTH_LONG).show();
			} else if (data.getString("RETURN_CODE").equals("2001")) {
				AccountApi.clearLogin(activity);
				Intent in = new Intent(activity, ActivityUserLogin.class);
		    	activity.startActivity(in);
		    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON, or that has no RETURN_CODE, shows no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		// Hides the overlay shown in MainActivity.onActivityResult case 2.
		activity.findViewById(R.id.activity_loading).setVisibility(View.GONE);
	}

}
