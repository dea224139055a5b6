package com.pritelio.home;

import com.pritelio.home.view.callback.ViewCallback;

/**
 * Stores a value from the community fragment as the activity's post type.
 */
class FragmentValueCallback implements ViewCallback {

	final MainPagerAdapter pagerFragment;
	
	FragmentValueCallback(MainPagerAdapter pagerFragment) {
		this.pagerFragment = pagerFragment;
	}

	@Override
	public void handle(Object value) {
		// A null value throws here.
		pagerFragment.activity.postType = value.toString();
	}
}
