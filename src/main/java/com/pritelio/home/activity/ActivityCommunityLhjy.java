/*
 * Reuses the activity_community layout to show a CommunityListFragment filtered by fid "95", with
 * the post button handled by CommunityLhjyPostClickListener.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.community.CommunityListFragment;

public class ActivityCommunityLhjy extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_community_lhjy));

		LayoutInflater inflater = LayoutInflater.from(this);
		// Uses the same layout as the community hub, which supplies both the fragment container
		// and the post button used below.
		inflater.inflate(R.layout.activity_community, contentLayout);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		CommunityListFragment fragment = new CommunityListFragment();
		// The fid travels as a String in the argument bundle, which is attached before the
		// fragment is added so the fragment can read it through getArguments.
		Bundle bundle = new Bundle();
		bundle.putString("fid", "95");
		fragment.setArguments(bundle);
		fragmentTransaction.add(R.id.fragment, fragment);
		fragmentTransaction.commit();

		View postButton = findViewById(R.id.post);
		postButton.setOnClickListener(new CommunityLhjyPostClickListener(this));
	}

}
