/*
 * Pages the guide images in GuideActivity.pages. Each ImageView is itself the key object that
 * instantiateItem returns, so isViewFromObject can compare by identity.
 */
package com.pritelio.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so a reference comparison is enough to
		// match a view with its key.
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) activity.pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) activity.pages.get(position));
		// The returned key is the same view that was added, e.g. position 1 returns the guide2
		// ImageView.
		return activity.pages.get(position);
	}

}
