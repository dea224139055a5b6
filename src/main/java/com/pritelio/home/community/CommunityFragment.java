/*
 * Loads the forum list and builds a tabbed pager with one thread-list page per forum. The request
 * starts from onCreateView after the layout is inflated into contentLayout, and on a "0000" reply
 * the strip and pager found in that layout are bound to a CommunityPagerAdapter. Each time a tab
 * is selected, that forum's fid is passed as text to the listener set through
 * setTabSelectListener, if one is set.
 */
package com.pritelio.home.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.view.callback.ViewCallback;
import com.pritelio.home.view.pager.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseContentFragment {
	View contentView;
	ViewCallback tabSelectListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.fragment_community, contentLayout);
		loadTabs();
		return v;
	}
	/**
	 * The listener is read on each page selection, so it can be set or replaced after the tabs
	 * exist; null turns reporting off.
	 */
	public void setTabSelectListener(ViewCallback l){
		tabSelectListener = l;
	}
	private void loadTabs() {
		AccountApi.fetchForumList(getActivity(), new RequestCallback() {

			@Override
			public void onStart() {
				// Mask shows at request start and hides in onFinish() regardless of the outcome.
				loadingLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// Any return code other than "0000" shows a short toast instead of tabs;
					// missing keys throw into the catch below and are only logged.
					if (obj.getString("RETURN_CODE").equals("0000")) {
						final JSONArray jsonArray = obj.getJSONArray("DATA");

						PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.fragment_commnuity_tabs);
						ViewPager pager = (ViewPager) contentView.findViewById(R.id.fragment_commnuity_pager);
						// Up to three pages on each side of the current one stay alive while
						// swiping.
						pager.setOffscreenPageLimit(3);
						// One page per DATA entry, each built with the child fragment manager from
						// getChildFragmentManager().
						pager.setAdapter(new CommunityPagerAdapter(CommunityFragment.this, getChildFragmentManager(), jsonArray));
						tabs.setViewPager(pager);
						tabs.setOnPageChangeListener(new OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								if(tabSelectListener != null){
									String id = "";
									try {
										// fid is read as an int and turned into text, so 12 is
										// reported as "12"; if it cannot be read, the listener
										// gets an empty string.
										id = jsonArray.getJSONObject(position).getInt("fid")+"";
									} catch (JSONException e) {
										e.printStackTrace();
									}
									tabSelectListener.handle(id);
								}
							}

							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {

							}

							@Override
							public void onPageScrollStateChanged(int arg0) {

							}
						});

					} else
						Toast.makeText(CommunityFragment.this.getActivity(), "\u6570\u636e\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception error) {

			}

			@Override
			public void onFinish() {
				loadingLayout.setVisibility(View.GONE);
			}

			@Override
			public void onProgress(long current, long total) {

			}

			@Override
			public void onCancel() {

			}
		});
	}
}
