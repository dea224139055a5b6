/*
 * Supplies MainActivity's four pages as fragments: home, community, activity and article, in that
 * order. Only the community fragment gets a FragmentValueCallback, which routes its tab choice
 * into MainActivity.postType. instantiateItem attaches that listener again, so fragments the
 * manager restores also report.
 */
package com.pritelio.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.community.ActivityFragment;
import com.pritelio.home.community.ArticleFragment;
import com.pritelio.home.community.CommunityFragment;
import com.pritelio.home.community.HomeFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	final MainActivity activity;

	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
		this.activity = activity;
    }
	
    @Override
    public Fragment getItem(int position) {
    	// Each branch gives its fragment an empty argument Bundle. A position outside 0 to 3
    	// returns null.
    	BaseContentFragment f = null;
		if (position == 0) {
			f = new HomeFragment();
			Bundle bundle = new Bundle();
			f.setArguments(bundle);
		} else if (position == 1) {
			// The listener stores the fragment's reported value in activity.postType.
			f = new CommunityFragment();
			((CommunityFragment) f).setTabSelectListener(new FragmentValueCallback(this));
			Bundle bundle = new Bundle();
			f.setArguments(bundle);
		} else if (position == 2) {
			f = new ActivityFragment();
			Bundle bundle = new Bundle();
			f.setArguments(bundle);
		} else if (position == 3) {
			f = new ArticleFragment();
			Bundle bundle = new Bundle();
			f.setArguments(bundle);
		}
		return f;
    }

	// A fragment the manager restored after a recreation skips getItem, so it gets its listener here.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object f = super.instantiateItem(container, position);
		if (f instanceof CommunityFragment) {
			((CommunityFragment) f).setTabSelectListener(new FragmentValueCallback(this));
		}
		// Returns the same object as super.instantiateItem, so FragmentPagerAdapter's caching is
		// unchanged.
		return f;
	}

	// 返回选项卡的数量
	@Override
	public int getCount() {
		// Must match the four positions getItem handles and the four tabs that
		// MainActivity.selectTab highlights.
		return 4;
	}

}
