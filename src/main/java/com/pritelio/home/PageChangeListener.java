/*
 * Keeps MainActivity's bottom tab bar and title in step with the pager when the user swipes to
 * another page. Only page selection is handled; scroll events are ignored.
 */
package com.pritelio.home;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;
	
	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// selectTab both highlights the tab and sets the title for the new position.
		activity.selectTab(position);
	}

}
