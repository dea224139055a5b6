/*
 * Sets up the community hub screen. It inflates activity_community, adds a CommunityFragment whose
 * tab selections go to CommunityTypeCallback, and wires the post button to
 * CommunityPostClickListener.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.community.CommunityFragment;

public class ActivityCommunity extends TitleActivity {

	/**
	 * Starts as the empty string and is not changed anywhere within this class.
	 */
	String filter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_community));

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_community, contentLayout);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		CommunityFragment fragment = new CommunityFragment();
		// The tab listener is set on the fragment before the transaction commits, so it is already
		// in place when the fragment is added.
		fragment.setTabSelectListener(new CommunityTypeCallback(this));
		fragmentTransaction.add(R.id.fragment, fragment);
		fragmentTransaction.commit();

		// The post button belongs to activity_community, so it can only be found after the
		// inflate.
		View postButton = findViewById(R.id.post);
		postButton.setOnClickListener(new CommunityPostClickListener(this));
	}

}
