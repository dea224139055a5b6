/*
 * Receives the value the community fragment reports through its tab-select listener and stores its
 * string form in MainActivity.postType, which PostClickListener later sends to the post screen.
 */
package com.pritelio.home;

import com.pritelio.home.view.callback.ViewCallback;

class FragmentValueCallback implements ViewCallback {

	final MainPagerAdapter pagerAdapter;
	
	FragmentValueCallback(MainPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void handle(Object value) {
		pagerAdapter.activity.postType = value.toString();
	}
}
