/*
 * Shows a forum thread's posts in a pull-to-refresh list. The thread id and a title come from the
 * JSON in the "data" extra. initViews builds the list, wires the refresh and reply handlers, and
 * loads page 1 through loadPosts. loadPosts sends topicId and the current page to
 * fetchThreadDetail, with CommunityDetailsLoadCallback handling the result.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommunityDetails extends TitleActivity {

	ArrayList items;
	CommunityDetailsAdapter adapter;
	PullToRefreshListView listView;

	/**
	 * Page number for fetchThreadDetail; initViews starts it at 1.
	 */
	int page;
	private String topicId;
	/**
	 * Not assigned anywhere within this class.
	 */
	JSONObject topic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A parse error is only printed; because "tid" is read first, a missing tid leaves topicId
		// null and skips setting the title.
		try {
			Intent intent = getIntent();
			String json = intent.getStringExtra("data");
			JSONObject item = new JSONObject(json);
			topicId = item.getString("tid");
			// The title falls back in order: "title" if present, else "subject", else a fixed
			// default string. For example, an item with only a subject uses the subject.
			if (item.has("title")) {
				setTitleText(item.getString("title"));
			} else if (item.has("subject")) {
				setTitleText(item.getString("subject"));
			} else {
				setTitleText("论坛详情");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_community_details, contentLayout);

		initViews();
	}

	private void initViews() {
		page = 1;
		items = new ArrayList();
		adapter = new CommunityDetailsAdapter(this, this);
		listView = (PullToRefreshListView) findViewById(R.id.pullRefreshListView);
		// Mode.BOTH enables pull-down and pull-up, and both go to CommunityDetailsRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new CommunityDetailsRefreshListener(this));

		// The reply button is a RelativeLayout from activity_community_details, so it is looked up
		// only after the inflate in onCreate.
		RelativeLayout replyButton = (RelativeLayout) findViewById(R.id.reply);
		replyButton.setOnClickListener(new CommunityDetailsReplyClickListener(this));

		loadPosts(true);
	}

	/**
	 * isLoading only decides whether the overlay is shown. page is read at call time, so a caller
	 * sets page first to load a different one.
	 */
	void loadPosts(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		AccountApi.fetchThreadDetail(topicId, String.valueOf(page), this, new CommunityDetailsLoadCallback(this));
	}

}
