/*
 * Supplies one ArticleListFragment per category in a JSONArray, using each entry's "catname" as
 * the tab title and its "catid" as the fragment argument. FragmentPagerAdapter calls getItem only
 * for positions that have no fragment in the manager yet, and live pages are kept in fragments
 * keyed by position.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

public class ArticlePagerAdapter extends FragmentPagerAdapter {
	final ArticleFragment owner;
	JSONArray categories;
	SparseArray fragments;

	public ArticlePagerAdapter(ArticleFragment owner, FragmentManager fm, JSONArray arr) {
		super(fm);
		this.owner = owner;
		categories = arr;
		fragments = new SparseArray(getCount());
	}

	@Override
	public int getCount() {
		return categories.length();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position > categories.length()) {
			return null;
		}
		String s = "";
		try {
			// A missing catname gives an empty title rather than null.
			s = categories.getJSONObject(position).getString("catname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle b = new Bundle();
		try {
			// ArticleListFragment reads this "catid" in initView; a missing key leaves the bundle
			// without it.
			b.putString("catid", categories.getJSONObject(position).getString("catid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ArticleListFragment fragment = new ArticleListFragment();
		fragment.setArguments(b);
		// Tracks live pages; the removal in destroyItem(ViewGroup,...) keeps only pages not yet destroyed.
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		fragments.remove(position);
	}
}
