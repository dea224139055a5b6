/*
 * Shows the list returned by AccountApi.fetchReplyList in a pull-to-refresh list, with item clicks
 * and refreshes handled by helper classes that receive this activity. onCreate sets page to 1
 * before the first load. loadMyReplies sends that page, and WodehuifuResponseCallback handles the
 * response.
 */
package com.pritelio.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ActivityCommunityWodehuifu extends TitleActivity {

	ArrayList items;
	CommunityThreadAdapter adapter;
	PullToRefreshListView listView;

	/**
	 * Page number sent by loadMyReplies; it starts at 1 in onCreate.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.app_home_models_community_wodehuifu));

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_community_wodehuifu, contentLayout);

		// page, items and adapter are set before the list is wired and loaded, because the first
		// request reads page.
		page = 1;
		items = new ArrayList();
		adapter = new CommunityThreadAdapter(this, this);
		listView = (PullToRefreshListView) findViewById(R.id.pullRefreshListView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		// Item clicks are set on the inner ListView from getRefreshableView, while refresh
		// gestures are set on the pull-to-refresh wrapper.
		listView.getRefreshableView().setOnItemClickListener(new WodehuifuItemClickListener(this));
		listView.setOnRefreshListener(new WodehuifuRefreshListener(this));

		loadMyReplies(true);
	}

	/**
	 * isLoading only controls the overlay; the page value is read when the call is made.
	 */
	void loadMyReplies(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		AccountApi.fetchReplyList(String.valueOf(page), this, new WodehuifuResponseCallback(this));
	}

}
