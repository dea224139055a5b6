/*
 * Sets up a titled screen whose body is the activity_activity layout, then places a new
 * ActivityFragment into that layout's fragment container.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.community.ActivityFragment;

public class ActivityActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_activity));

		LayoutInflater inflater = LayoutInflater.from(this);
		// The inflate must come before the transaction, because R.id.fragment, the container the
		// fragment is added to, lives inside this layout.
		inflater.inflate(R.layout.activity_activity, contentLayout);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		ActivityFragment fragment = new ActivityFragment();
		fragmentTransaction.add(R.id.fragment, fragment);
		fragmentTransaction.commit();
	}

}
