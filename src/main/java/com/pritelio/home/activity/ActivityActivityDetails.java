/*
 * Reads the item JSON passed in the "data" extra, titles the screen with its subject, and requests
 * the details for its eid, with ActivityDetailsCallback receiving the result.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityActivityDetails extends TitleActivity {

	String eid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A parse error is only printed; eid may then stay null, and loadDetails still runs
		// afterwards.
		try {
			Intent intent = getIntent();
			String json = intent.getStringExtra("data");
			JSONObject item = new JSONObject(json);
			eid = item.getString("eid");
			String subject = item.getString("subject");
			setTitleText(subject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		loadDetails();
	}

	private void loadDetails() {
		// The loading overlay is made visible before the request starts.
		loadingLayout.setVisibility(View.VISIBLE);
		AccountApi.fetchActivity(eid, this, new ActivityDetailsCallback(this));
	}

}
