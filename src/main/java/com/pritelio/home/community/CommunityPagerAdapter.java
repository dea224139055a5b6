/*
 * Supplies one CommunityListFragment per forum in a JSONArray, titled by each entry's "name" and
 * given its "fid" as a string argument. FragmentPagerAdapter calls getItem only when no fragment
 * for that position exists in the manager yet; created pages are recorded in fragments and dropped
 * again in destroyItem.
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

public class CommunityPagerAdapter extends FragmentPagerAdapter {
	final CommunityFragment owner;
	JSONArray categories;
	SparseArray fragments;

	public CommunityPagerAdapter(CommunityFragment owner, FragmentManager fm, JSONArray arr) {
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
			// A missing name gives an empty title rather than null.
			s = categories.getJSONObject(position).getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle b = new Bundle();
		try {
			// CommunityListFragment reads this "fid" in initView; if the key is missing the bundle
			// has no fid.
			b.putString("fid", categories.getJSONObject(position).getString("fid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		CommunityListFragment fragment = new CommunityListFragment();
		fragment.setArguments(b);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		fragments.remove(position);
	}
}
