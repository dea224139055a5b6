/*
 * Shows an article and its replies in a pull-to-refresh list. The article id and title come from
 * the JSON in the "data" extra. initViews sets up the list, fetches the first page and hooks up
 * the reply tools fragment. loadArticles and loadReplies both call fetchArticleDetail with the
 * shared page counter; they differ in the second argument ("0" versus "1") and in the callback
 * that handles the result.
 */
package com.pritelio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pritelio.home.R;
import com.pritelio.home.activity.base.TitleActivity;
import com.pritelio.home.util.AccountApi;
import com.pritelio.home.view.write.ForumReplyTools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityArticleDetails extends TitleActivity {

	ArrayList items;
	ArticleAdapter adapter;
	PullToRefreshListView listView;

	String articleId;
	/**
	 * Page number sent with each request; initViews starts it at 1, and String.valueOf turns it
	 * into the request argument.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A parse error is only printed; if "aid" is missing, articleId stays null and the title
		// is not set.
		try {
			Intent intent = getIntent();
			String json = intent.getStringExtra("data");
			JSONObject item = new JSONObject(json);
			articleId = item.getString("aid");
			String title = item.getString("title");
			setTitleText(title);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_article_details, contentLayout);

		initViews();
	}

	private void initViews() {
		page = 1;
		items = new ArrayList();
		adapter = new ArticleAdapter(this, this);
		listView = (PullToRefreshListView) findViewById(R.id.pullRefreshListView);
		// Mode.BOTH enables both pull-down and pull-up gestures, and both are routed to
		// ArticleRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new ArticleRefreshListener(this));

		loadArticles(true);

		// The reply tools are a fragment declared in activity_article_details, so they can only be
		// found after the inflate in onCreate.
		ForumReplyTools replyTools = (ForumReplyTools) getSupportFragmentManager().findFragmentById(R.id.reply);
		replyTools.setReplyListener(new ReplyButtonListener(this, replyTools));
	}

	/**
	 * isLoading decides only whether the overlay is shown and is also passed on to
	 * ArticleFirstPageCallback; with false, the overlay is left as it is.
	 */
	void loadArticles(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		AccountApi.fetchArticleDetail(articleId, "0", String.valueOf(page), ActivityArticleDetails.this, new ArticleFirstPageCallback(this, isLoading));
	}

	/**
	 * Sends the same request as loadArticles but with "1" as the second argument and
	 * ArticleLoadMoreCallback; here isLoading is not passed to the callback.
	 */
	final void loadReplies(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		AccountApi.fetchArticleDetail(articleId, "1", String.valueOf(page), ActivityArticleDetails.this, new ArticleLoadMoreCallback(this));
	}

}
