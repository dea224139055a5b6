/*
 * Shows one category's articles in a pull-to-refresh list that pages through server results.
 * initView reads the category id from the fragment arguments, wires the adapter to the shared
 * items list and loads page 1; pulling down clears the list and restarts at page 1, pulling up
 * appends the next page. page holds the number of the next page to request and only moves forward
 * after a "0000" reply.
 */
package com.pritelio.home.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.a.a.RequestCallback;
import com.pritelio.home.R;
import com.pritelio.home.activity.ActivityArticleDetails;
import com.pritelio.home.base.BaseContentFragment;
import com.pritelio.home.util.AccountApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ArticleListFragment extends BaseContentFragment {
	private String catId;
	private View contentView;
	PullToRefreshListView listView;
	ArticleListAdapter adapter;
	ArrayList items;
	int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.fragment_article_list, contentLayout);
		initView();
		return v;
	}

	private void initView() {
		page = 1;
		// The "catid" argument is set by ArticlePagerAdapter when it creates this fragment.
		catId = getArguments().getString("catid");

		items = new ArrayList();
		adapter = new ArticleListAdapter(this, getActivity());
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pullRefreshListView);
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ActivityArticleDetails.class);
				// The click position is one past the item index, so row 1 opens items.get(0); the
				// article JSON goes to the details screen as a string extra.
				intent.putExtra("data", ((JSONObject) items.get(position - 1)).toString());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

			}
		});
		listView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting before the request makes the reply fill page 1 into an emptied list,
				// and the empty list is shown at once.
				page = 1;
				items.clear();
				adapter.notifyDataSetChanged();
				loadArticles(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Requests the stored page, which the last successful reply already advanced.
				loadArticles(false);
			}

		});
		loadArticles(true);
	}

	private void loadArticles(boolean isFirst) {
		// Only the first load shows the full mask; refreshes rely on the pull indicator, while
		// onFinish hides the mask either way.
		if (isFirst)
			loadingLayout.setVisibility(View.VISIBLE);
		AccountApi.fetchCategoryList(catId, "" + page, getActivity(), new RequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) {
				if (!result.equals("")) {
					try {
						JSONObject jo = new JSONObject(result);
						if (jo.getString("RETURN_CODE").equals("0000")) {
							// Advances even when DATA is empty, so after page 3 returns no rows
							// the next pull asks for page 4.
							page++;
							JSONArray arr = jo.getJSONArray("DATA");
							if (arr != null && arr.length() > 0) {
								for (int i = 0; i < arr.length(); i++)
									items.add(arr.getJSONObject(i));
							}
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Ends the pull animation for an empty body, a failed return code or unreadable
				// JSON alike.
				listView.onRefreshComplete();
			}

			@Override
			public void onError(Exception error) {
				listView.onRefreshComplete();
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
