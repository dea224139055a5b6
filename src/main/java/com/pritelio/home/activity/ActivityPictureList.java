/*
 * Pages through the pictures in the "list" extra with a ViewPager backed by a PicturePagerAdapter
 * built from that list, under the title "...".
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;

public class ActivityPictureList extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText("...");

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_picutre_list, contentLayout);

		initPager();
	}

	private void initPager() {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// Keeps three pages alive on each side of the current one, so nearby pictures are not
		// recreated while swiping.
		pager.setOffscreenPageLimit(3);
		PicturePagerAdapter adapter = new PicturePagerAdapter(this, getSupportFragmentManager(), getIntent().getExtras().getStringArrayList("list"));
		pager.setAdapter(adapter);
	}

}
